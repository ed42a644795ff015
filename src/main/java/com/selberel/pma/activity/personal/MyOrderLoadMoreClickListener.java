/*
 * Starts a load-more of orders by showing the footer spinner and handing the wait to a background
 * MyOrderLoadMoreRunnable, which keeps the UI thread free.
 */
package com.selberel.pma.activity.personal;

import android.view.View;

class MyOrderLoadMoreClickListener implements View.OnClickListener {

	final MyOrderActivity activity;

	MyOrderLoadMoreClickListener(final MyOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.footerProgress.setVisibility(View.VISIBLE);
		new Thread(new MyOrderLoadMoreRunnable(this)).start();
	}
}
