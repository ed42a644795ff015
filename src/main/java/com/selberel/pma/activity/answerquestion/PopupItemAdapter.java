/*
 * Feeds the activity's tabNames list into the popup menu, one text row per name; the count is read
 * from the list on every call, and the item id is simply the position.
 */
package com.selberel.pma.activity.answerquestion;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selberel.pma.R;

class PopupItemAdapter extends BaseAdapter {

	final MyQuestionListActivity activity;
	
	PopupItemAdapter(MyQuestionListActivity activity){
		this.activity = activity;
	}
	
	@Override
	public int getCount() {
		return activity.tabNames.size();
	}

	@Override
	public Object getItem(int position) {
		return activity.tabNames.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// A recycled row is reused as it is and only gets new text; a fresh row is inflated
		// without a parent.
		if(convertView == null){
			convertView = LayoutInflater.from(activity).inflate(R.layout.popupwindow_layout_item, null);
		}
		TextView itemView = (TextView)convertView.findViewById(R.id.action_settings);
		itemView.setText(activity.tabNames.get(position));
		return convertView;
	}


}
