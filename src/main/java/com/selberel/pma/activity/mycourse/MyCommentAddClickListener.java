/*
 * Opens the comment-adding screen for the activity's current course id and name when clicked,
 * passing empty strings for the two remaining arguments.
 */
package com.selberel.pma.activity.mycourse;

import android.view.View;

class MyCommentAddClickListener implements android.view.View.OnClickListener {

	MyCommentAddClickListener(MyCommentActivity activity) {
		this.activity = activity;
	}
	
	final MyCommentActivity activity;
	
	@Override
	public void onClick(View v) {
		MyCommentAddActivity.start(this.activity, this.activity.courseId, this.activity.courseName, "", "");
	}

}
