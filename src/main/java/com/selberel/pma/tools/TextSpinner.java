/*
 * Makes a TextView act as a drop-down chooser: clicking it shows a PopupWindow with a list backed
 * by a PopupStringAdapter, and picking a row dismisses the popup, stores the index, shows that
 * item's text and notifies an optional OnItemChosenListener. The popup is built lazily because its
 * width is the view's width, known only after layout.
 */
package com.selberel.pma.tools;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.selberel.pma.R;
import com.selberel.pma.adapter.PopupStringAdapter;

public class TextSpinner extends TextView implements View.OnClickListener, AdapterView.OnItemClickListener {
	
	private PopupWindow popupWindow;	//显示用popupwindow
	private View popupView;				//用来显示popuwindow里面元素的view
	private ListView listView;			//text spinner中的listview
	/**
	 * True until createPopup runs; it runs once, on the first window focus gain or first click,
	 * whichever comes first.
	 */
	private boolean needsPopupSetup = true;
	
	private int selectedIndex = 0;
	private PopupStringAdapter adapter;
	private OnItemChosenListener itemListener;
	
	public interface OnItemChosenListener {
		public void onItemChosen(AdapterView<?> parent, View view, int position, long id);
	}
	
	public TextSpinner(Context _context, AttributeSet attrs) {
		super(_context, attrs);
		initView(_context);
	}
	
	public TextSpinner(Context _context) {
		super(_context);
		initView(_context);
	}
	
	private void initView(Context context) {
		setOnClickListener(this);
		LayoutInflater layoutInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		popupView = layoutInflater.inflate(R.layout.popupwindow_layout, null);
		listView = (ListView)popupView.findViewById(R.id.lv);
		listView.setOnItemClickListener(this);
	}
	
	private void createPopup() {
		if (popupView != null) {
			// Width comes from getWidth(), which is zero before layout, hence the deferred
			// creation; the popup is focusable so Back can dismiss it.
			popupWindow = new PopupWindow(popupView, getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT, true);
			popupWindow.setTouchable(true);
			popupWindow.setOutsideTouchable(true);
			// A background drawable is set so that outside touches close the popup.
			popupWindow.setBackgroundDrawable(new BitmapDrawable());
		}
		needsPopupSetup = false;
	}
	
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		
		super.onWindowFocusChanged(hasFocus);
		// Only a gain of focus triggers creation, by which time the view normally has its width.
		if (needsPopupSetup && hasFocus)
			createPopup();
	}

	@Override
	public void onClick(View v) {
		// popupWindow is created on the first window focus, or here if that focus change never
		// arrived. The popup drops 5 px below the view.
		if (needsPopupSetup)
			createPopup();
		popupWindow.showAsDropDown(v, 0, 5);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The text and index are updated before the listener runs, so it sees the new
		// selectedIndex.
		popupWindow.dismiss();		
		setSelectedIndex(position);
		if (itemListener != null)
			itemListener.onItemChosen(parent, view, position, id);
	}

	public OnItemChosenListener getItemListener() {
		return itemListener;
	}

	public void setItemListener(OnItemChosenListener itemListener) {
		this.itemListener = itemListener;
	}

	public PopupStringAdapter getAdapter() {
		return adapter;
	}

	public void setAdapter(PopupStringAdapter adapter) {
		this.adapter = adapter;
		if (this.adapter != null) {
			listView.setAdapter(this.adapter);
			// Shows the item at the current selectedIndex, 0 unless set earlier, so the adapter
			// needs that position.
			this.setText((String) this.adapter.getItem(selectedIndex));
		}
	}

	public int getSelectedIndex() {
		return selectedIndex;
	}

	public void setSelectedIndex(int selectedIndex) {
		// Needs an adapter already set, since the text is read from it; the index is not
		// range-checked.
		this.selectedIndex = selectedIndex;
		this.setText((String) this.adapter.getItem(this.selectedIndex));
	}

}
