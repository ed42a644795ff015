/*
 * Sets the activity's searchType from the chosen tab name: "课程" gives "K" and any other name gives
 * "N", with position indexing tabNames directly.
 */
package com.selberel.pma.activity.answerquestion;

import android.view.View;
import android.widget.AdapterView;

import com.selberel.pma.tools.TextSpinner;

/**类型下拉选择监听器
 */
class TypeSpinnerListener implements TextSpinner.OnItemChosenListener {

	final MyQuestionListActivity activity;
	
	TypeSpinnerListener(MyQuestionListActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onItemChosen(AdapterView<?> parent, View view, int position,
			long id) {

		if(activity.tabNames.get(position).equals("课程")){
			activity.searchType = "K";
		}else {
			activity.searchType = "N";
		}
	}
}
