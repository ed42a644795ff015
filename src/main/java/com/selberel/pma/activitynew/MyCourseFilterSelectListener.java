/*
 * Applies a course chosen in the search popup to the activity reached through
 * AuditionClickListener. It stores the course id and name and shows the name in the title text.
 */
package com.selberel.pma.activitynew;

import com.selberel.pma.entity.CourseBean;
import com.selberel.pma.view.SearchPopupWindow;

class MyCourseFilterSelectListener implements SearchPopupWindow.ItemSelectListener<CourseBean> {
    final AuditionClickListener parent;
    MyCourseFilterSelectListener(AuditionClickListener parent){this.parent = parent;}
    @Override
    public void onItemSelected(CourseBean course) {
        parent.activity.courseId = course.getCourse_id();
        parent.activity.courseName = course.getCourse_name();
        // No list request is sent here, unlike the video filter; only the stored fields and the
        // title change.
        parent.activity.titleNameText.setText(parent.activity.courseName);
    }
}
