/*
 * Applies a course picked in the filter popup to CollectVideoListActivity. It stores the course id
 * and name, resets the title count and the page, then requests that course's videos.
 */
package com.selberel.pma.activitynew;

import com.selberel.pma.entity.CourseBean;
import com.selberel.pma.view.SearchPopupWindow;

class CourseFilterSelectListener implements SearchPopupWindow.ItemSelectListener<CourseBean> {
    final CourseFilterClickListener2 parent;
    CourseFilterSelectListener(CourseFilterClickListener2 parent){this.parent = parent;}
    @Override
    public void onItemSelected(CourseBean course) {
        parent.activity.courseId = course.getCourse_id();
        parent.activity.courseName = course.getCourse_name();
        // The count shows 0 until VideoListRefreshRunnable rewrites the title with the loaded
        // size.
        parent.activity.titleView.setText(parent.activity.courseName+"(0)");
        // The request reuses currentPage, so it must be reset to 1 first. Otherwise paging would
        // continue from the previous course's page.
        parent.activity.currentPage=1;
        parent.activity.requestVideoList(parent.activity.courseId,parent.activity.currentPage);
    }
}
