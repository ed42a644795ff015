/*
 * Applies a course chosen in the popup. The activity's course id and title change, the title shows
 * a count of zero until data arrives, and the page resets to 1 and reloads.
 */
package com.selberel.pma.activitynew;

import com.selberel.pma.entity.CourseBean;
import com.selberel.pma.view.SearchPopupWindow;

class CourseSelectCallback implements SearchPopupWindow.ItemSelectListener<CourseBean> {
	final CourseFilterClickListener parent;
	
	CourseSelectCallback(CourseFilterClickListener parent){
		this.parent = parent;
	}

	@Override
	public void onItemSelected(CourseBean item) {
		parent.activity.courseId = item.getCourse_id();
		parent.activity.courseTitle = item.getCourse_name();
	
		parent.activity.titleName.setText(parent.activity.courseTitle + "(" + 0 + ")");
		parent.activity.page = 1;
		parent.activity.loadPage(parent.activity.page);
	}

}
