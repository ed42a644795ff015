package com.selberel.pma.adapter;

import android.content.Intent;
import android.view.View;

import com.google.gson.Gson;

import com.selberel.pma.activity.index.CoudetailsActivity;
import com.selberel.pma.entity.CourseBean;

/**
 * Opens the course detail screen for the clicked course. This listener always sends "flag" as 1,
 * together with the course id and the course as JSON.
 */
class CourseItemClickListener implements View.OnClickListener {
    final CourseSearchAdapter owner;
    final CourseBean course;

    CourseItemClickListener(CourseSearchAdapter owner, CourseBean course) {
        this.owner = owner; this.course = course;
    }
    public void onClick(View view) {
        Intent intent = new Intent(owner.activity, CoudetailsActivity.class);
        intent.putExtra("flag", 1);
        intent.putExtra("course_id", this.course.getCourse_id());
        intent.putExtra("course", new Gson().toJson(this.course, CourseBean.class));
        owner.activity.startActivity(intent);
    }
}
