/*
 * Prepends a placeholder course, with an empty id and the name "全部", to the fragment's course list
 * so that it always sits first.
 */
package com.selberel.pma.activity.mycourse;

import com.selberel.pma.entity.CourseBean;

class AddAllCourseRunnable implements Runnable {
    final MyQuestionFragment fragment;

    AddAllCourseRunnable(MyQuestionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        CourseBean allCourseBean = new CourseBean();
        allCourseBean.setCourse_id("");
        allCourseBean.setCourse_name("全部");
        // Index 0 keeps the placeholder at the top, and each run of this runnable adds another
        // copy.
        this.fragment.courses.add(0, allCourseBean);
    }
}
