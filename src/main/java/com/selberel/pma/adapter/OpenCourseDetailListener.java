package com.selberel.pma.adapter;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.google.gson.Gson;

import com.selberel.pma.activity.index.CoudetailsActivity;
import com.selberel.pma.entity.CollectCourseBean;

/**
 * Opens the detail screen for one collected course, passing its id, the course as JSON and a flag
 * of 1.
 */
class OpenCourseDetailListener implements OnClickListener {
		
	final CollectCourseAdapter adapter;
	final CollectCourseBean course;

	OpenCourseDetailListener(CollectCourseAdapter adapter,CollectCourseBean course) {
		this.adapter = adapter;
		this.course = course;
	}

	@Override
	public void onClick(View v) {
		Intent it = new Intent(adapter.activity, CoudetailsActivity.class);
		it.putExtra("flag", 1);	
		it.putExtra("course_id", course.getCourse_id());
		it.putExtra("course", new Gson().toJson(course));
		adapter.activity.startActivity(it);
	}

}
