package com.selberel.pma.activitynew;

import com.selberel.pma.entity.CourseBean;
import com.selberel.pma.view.SearchPopupWindow;

class CourseFilterSelectListener implements SearchPopupWindow.ItemSelectListener<CourseBean> {
    /**
     * This field holds the CourseFilterClickListener2, and the activity is reached through it.
     */
    final CourseFilterClickListener2 activity;
    CourseFilterSelectListener(CourseFilterClickListener2 activity){this.activity = activity;}
    @Override
    public void onItemSelected(CourseBean course) {
        activity.activity.courseId = course.getCourse_id();
        activity.activity.courseName = course.getCourse_name();
        // The count shows 0 until the new list arrives. VideoListRefreshRunnable then writes the
        // real size.
        activity.activity.titleView.setText(activity.activity.courseName+"(0)");
        // Paging restarts at 1 for the new course.
        activity.activity.currentPage=1;
        activity.activity.requestVideoList(activity.activity.courseId,activity.activity.currentPage);
    }
}
