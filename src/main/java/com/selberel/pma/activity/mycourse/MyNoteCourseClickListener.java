/*
 * Shows a search popup over the note screen's course list, anchored to the title. A
 * CourseSelectListener built from this listener receives the chosen course.
 */
package com.selberel.pma.activity.mycourse;

import android.view.View;

import com.selberel.pma.entity.CourseBean;
import com.selberel.pma.view.SearchPopupWindow;

class MyNoteCourseClickListener implements View.OnClickListener {
	MyNoteCourseClickListener(MyNoteActivity activity){
		this.activity = activity;
	}

	final MyNoteActivity activity;

	@Override
	public void onClick(View v) {
		SearchPopupWindow<CourseBean> searchPopupWindow = new SearchPopupWindow<CourseBean>(
		        this.activity, this.activity.courses, this.activity.titleText, new CourseSelectListener(this));
		searchPopupWindow.show();
	}
}
