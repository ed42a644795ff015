/*
 * Closes the collected-course list screen by finishing its activity when the back view is clicked.
 */
package com.selberel.pma.activitynew;

import android.view.View;

class MyCourseBackListener implements View.OnClickListener {
	final CollectMyCourseListActivity activity;
	
	MyCourseBackListener(CollectMyCourseListActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
