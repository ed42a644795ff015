/*
 * Shows a search popup over the second collection screen's course list, anchored to its title, and
 * hands the chosen course to a select callback.
 */
package com.selberel.pma.activitynew;

import android.view.View;

import com.selberel.pma.view.SearchPopupWindow;

class CourseFilterClickListener implements View.OnClickListener {
	final CollectErrorEquestionActivity1 activity;
	
	CourseFilterClickListener(CollectErrorEquestionActivity1 activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		new SearchPopupWindow<>(activity, activity.courses, activity.titleName, new CourseSelectCallback(this)).show();
	}

}
