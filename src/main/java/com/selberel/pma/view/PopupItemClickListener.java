/*
 * Click on one row of a SearchPopupWindow. It passes the item at the row's stored position to the
 * window's ItemSelectListener, then closes the window.
 */
package com.selberel.pma.view;

import android.view.View;

/**
 * 弹出内容条目单击侦听器
 *
 */
class PopupItemClickListener implements View.OnClickListener {
	final SearchPopupWindow.PopupAdapter adapter;
	final int position;
	
	PopupItemClickListener(SearchPopupWindow.PopupAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		adapter.owner.listener.onItemSelected(adapter.items.get(position));
		adapter.owner.dismiss();
	}
}
