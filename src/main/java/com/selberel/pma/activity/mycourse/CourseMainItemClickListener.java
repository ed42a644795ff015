/*
 * Click listener held by the course list adapter of MyCourseMainActivity; its onClick body is
 * empty, so clicks have no effect.
 */
package com.selberel.pma.activity.mycourse;

import android.view.View;

class CourseMainItemClickListener implements View.OnClickListener {
    final MyCourseMainActivity.CourseListAdapter adapter;

    CourseMainItemClickListener(MyCourseMainActivity.CourseListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
    }
}
