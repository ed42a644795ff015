/*
 * Switches the notes screen to the course picked in the popup. It empties the list, shows the
 * course name with a count of 0 until NoteCountUpdater writes the reply's total, and reloads page
 * 1 with the current search text.
 */
package com.selberel.pma.activity.mycourse;

import com.selberel.pma.entity.CourseBean;
import com.selberel.pma.view.SearchPopupWindow;

//选择课程
class CourseSelectListener implements SearchPopupWindow.ItemSelectListener<CourseBean> {
	final MyNoteCourseClickListener owner;

	CourseSelectListener(MyNoteCourseClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void onItemSelected(CourseBean item) {
		owner.activity.notes.clear();
		owner.activity.courseId = item.getCourse_id();
		owner.activity.courseName = item.getCourse_name();
		owner.activity.titleText.setText(owner.activity.courseName + "(0)");
		owner.activity.curPage = 1;
		owner.activity.loadNotes(owner.activity.courseId, owner.activity.searchEdit.getText().toString(), owner.activity.curPage);
	}
}
