/*
 * Applies a course picked in the search popup to the activity reached through the host click
 * listener. It stores the course id and name and shows the name in the title.
 */
package com.selberel.pma.activity.mycourse;

import com.selberel.pma.entity.CourseBean;
import com.selberel.pma.view.SearchPopupWindow;

class MyExerciseCourseCallback implements SearchPopupWindow.ItemSelectListener<CourseBean> {

	MyExerciseCourseCallback(ExerciseClickListener host) {
		this.host = host;
	}

	final ExerciseClickListener host;

	@Override
	public void onItemSelected(CourseBean item) {
		this.host.activity.courseId = item.getCourse_id();
		this.host.activity.courseName = item.getCourse_name();
		this.host.activity.titleText.setText(this.host.activity.courseName);
	}
}
