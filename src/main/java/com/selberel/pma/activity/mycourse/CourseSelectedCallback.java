/*
 * Applies a course picked in the popup. It stores the course id and name on the fragment, shows
 * the name in the title, copies both to the hosting activity and refreshes the fragment's list.
 */
package com.selberel.pma.activity.mycourse;

import com.selberel.pma.entity.CourseBean;
import com.selberel.pma.view.SearchPopupWindow;

class CourseSelectedCallback implements SearchPopupWindow.ItemSelectListener<CourseBean> {
    final CoursePickerListener listener;
    CourseSelectedCallback(CoursePickerListener l){ listener = l;}
    @Override
    public void onItemSelected(CourseBean selected) {
        listener.fragment.courseId = selected.getCourse_id();
        listener.fragment.courseName = selected.getCourse_name();
        listener.fragment.titleView.setText(listener.fragment.courseName);
        // The cast requires the fragment to be hosted by MyQuestionMainActivity; any other host
        // throws ClassCastException here.
        MyQuestionMainActivity parent = (MyQuestionMainActivity) listener.fragment.getActivity();
        parent.setCourseId(listener.fragment.courseId);
        parent.setCourseName(listener.fragment.courseName);
        listener.fragment.refresh();
    }
}
