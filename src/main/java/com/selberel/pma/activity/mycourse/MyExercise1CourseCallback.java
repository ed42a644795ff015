/*
 * Receives the course picked in the exercise screen's search popup. It copies the course's id and
 * name into the activity and shows the name as the title. No questions are reloaded here.
 */
package com.selberel.pma.activity.mycourse;

import com.selberel.pma.entity.CourseBean;
import com.selberel.pma.view.SearchPopupWindow;

class MyExercise1CourseCallback implements SearchPopupWindow.ItemSelectListener<CourseBean> {

	MyExercise1CourseCallback(MyExercise1CourseClickListener parent) {
		this.parent = parent;
	}
	
	final MyExercise1CourseClickListener parent;
	
	@Override
	public void onItemSelected(CourseBean item) {
		this.parent.activity.courseId = item.getCourse_id();
		this.parent.activity.courseName = item.getCourse_name();
		this.parent.activity.titleText.setText(this.parent.activity.courseName);
	}

}
