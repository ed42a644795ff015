/*
 * Receives the course picked in the PMATestFragment course popup and makes it the fragment's
 * current course. It shows the course name with a count of (0) in the title, resets the page index
 * to 1 and requests the unit and exam list. PMATestDataReceiver later replaces that count with the
 * real paper total.
 */
package com.selberel.pma.fragment;

import com.selberel.pma.config.ApiManager;
import com.selberel.pma.entity.CourseBean;
import com.selberel.pma.view.SearchPopupWindow;

class PMATestCourseCallback implements SearchPopupWindow.ItemSelectListener<CourseBean> {
    final PMATestSelectClickListener parent;

    PMATestCourseCallback(PMATestSelectClickListener listener) {
        this.parent = listener;
    }

    @Override
    public void onItemSelected(CourseBean course) {
        this.parent.fragment.courseId = course.getCourse_id();
        this.parent.fragment.courseName = course.getCourse_name();
        this.parent.fragment.titleView.setText(this.parent.fragment.courseName + "(0)");
        this.parent.fragment.pageIndex = 1;
        this.parent.fragment.requestData(ApiManager.getInstance().getExamUnitAndExam, true);
    }
}
