/*
 * Opens a search popup over the audition exercise activity's course list, anchored to its title
 * text, and passes a course filter listener to receive the choice.
 */
package com.selberel.pma.activitynew;

import android.view.View;

import com.selberel.pma.view.SearchPopupWindow;

class AuditionClickListener implements View.OnClickListener {

	final AuditionExerciseActivity activity;
	
	AuditionClickListener(AuditionExerciseActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		
		new SearchPopupWindow<>(activity, activity.courseList, activity.titleNameText, new MyCourseFilterSelectListener(this)).show();

	}

}
