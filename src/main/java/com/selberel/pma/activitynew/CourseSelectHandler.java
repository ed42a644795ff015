/*
 * Applies a course picked in the history popup. It stores the course's id and name on the history
 * activity, resets the title and paging, then loads the first history page.
 */
package com.selberel.pma.activitynew;

import com.selberel.pma.entity.CourseBean;
import com.selberel.pma.view.SearchPopupWindow;

//历史记录课程选中后的回调
class CourseSelectHandler implements SearchPopupWindow.ItemSelectListener<CourseBean> {
    final CourseSelectClickListener selectClickListener;

    @Override
    public void onItemSelected(CourseBean item) {
        selectClickListener.activity.courseId = item.getCourse_id();
        selectClickListener.activity.courseName = item.getCourse_name();
        // The count reads 0 until a history response rewrites the title with the real total.
        selectClickListener.activity.titleName.setText(selectClickListener.activity.courseName+"(0)");
        selectClickListener.activity.curPage = 1;
        selectClickListener.activity.loadHistory(selectClickListener.activity.courseId, selectClickListener.activity.curPage);
    }


	CourseSelectHandler(CourseSelectClickListener courseSelectClickListener) {
		selectClickListener = courseSelectClickListener;
	}
}
