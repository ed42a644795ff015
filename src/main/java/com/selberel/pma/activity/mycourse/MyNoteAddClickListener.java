/*
 * Opens the note-adding screen for the selected course. It does this only when the course name is
 * not the all-courses value; otherwise it asks the user to pick a course first.
 */
package com.selberel.pma.activity.mycourse;

import android.view.View;
import android.widget.Toast;

class MyNoteAddClickListener implements View.OnClickListener {

	MyNoteAddClickListener(MyNoteActivity activity) {
		this.activity = activity;
	}

	final MyNoteActivity activity;

	@Override
	public void onClick(View v) {
		if (!"全部".equals(this.activity.courseName)) {
			MyNoteAddActivity.start(this.activity, this.activity.courseId, this.activity.courseName);
		} else {
			Toast.makeText(this.activity, "请先进行课程选择", Toast.LENGTH_SHORT).show();
		}
	}
}
