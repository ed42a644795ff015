/*
 * Applies a popup menu choice: shows the chosen name on courseSpinner, closes the popup, and sets
 * searchType to "K" when the name is "课程", otherwise "N".
 */
package com.selberel.pma.activity.answerquestion;

import android.view.View;
import android.widget.AdapterView;

class PopupItemClickListener implements AdapterView.OnItemClickListener {

	final MyQuestionListActivity activity;
	
	PopupItemClickListener(MyQuestionListActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		String classn = activity.tabNames.get(position);
		
		activity.courseSpinner.setText(classn);
		activity.popupWindow.dismiss();

		if(classn.equals("课程")){
			activity.searchType = "K";
		}else {
			activity.searchType = "N";
		}
	}

}
