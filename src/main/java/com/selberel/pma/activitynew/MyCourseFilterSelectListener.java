package com.selberel.pma.activitynew;

import com.selberel.pma.entity.CourseBean;
import com.selberel.pma.view.SearchPopupWindow;

class MyCourseFilterSelectListener implements SearchPopupWindow.ItemSelectListener<CourseBean> {
    final AuditionClickListener adapter;
    MyCourseFilterSelectListener(AuditionClickListener adapter){this.adapter = adapter;}
    @Override
    public void onItemSelected(CourseBean course) {
        adapter.activity.courseId = course.getCourse_id();
        adapter.activity.courseName = course.getCourse_name();
        // Only the chosen course and title are updated; no list request is sent, unlike
        // CourseFilterSelectListener.
        adapter.activity.titleNameText.setText(adapter.activity.courseName);
    }
}
