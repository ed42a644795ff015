/*
 * On a tap in the TestFragment course list, takes the CourseBean at that position and opens
 * TestListActivity with its course id as an extra.
 */
package com.selberel.pma.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.selberel.pma.entity.CourseBean;

class TestCourseClickListener implements AdapterView.OnItemClickListener {
    final TestFragment fragment;

    TestCourseClickListener(TestFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        CourseBean bean = this.fragment.courses.get(position);
        Intent intent = new Intent(this.fragment.activity, TestListActivity.class);
        intent.putExtra("course_id", bean.getCourse_id());
        // Before the activity starts, the study plan, course id and mycour_id are each passed to
        // com.ab.f.ab.a with the fragment's activity under their own keys.
        com.ab.f.ab.a(this.fragment.getActivity(), "study_plan_id", bean.getStudy_plan());
        com.ab.f.ab.a(this.fragment.getActivity(), "course_id", bean.getCourse_id());
        com.ab.f.ab.a(this.fragment.getActivity(), "mycour_id", bean.getMycour_id());
        this.fragment.startActivity(intent);
    }
}
