/*
 * On click, opens a search popup over the activity's course list, anchored to the title view. The
 * callback that handles the pick keeps this listener so it can reach the activity.
 */
package com.selberel.pma.activity.mycourse;

import android.view.View;

import com.selberel.pma.entity.CourseBean;
import com.selberel.pma.view.SearchPopupWindow;

class MyExercise1CourseClickListener implements android.view.View.OnClickListener {

	MyExercise1CourseClickListener(MyExerciseActivity1 activity) {
		this.activity = activity;
	}
	
	final MyExerciseActivity1 activity;
	
	@Override
	public void onClick(View v) {
		SearchPopupWindow<CourseBean> search = new SearchPopupWindow<CourseBean>(
				this.activity, this.activity.courses, this.activity.titleText,
				new MyExercise1CourseCallback(this));

		search.show();
	}

}
