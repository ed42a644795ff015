/*
 * Opens a purchased course in PMACourseStudyActivity after the same use_day check as
 * PlayCourseClickListener, first clearing the course's content id and content address.
 */
package com.selberel.pma.activity.mycourse;

import android.view.View;
import android.widget.Toast;

import com.selberel.pma.activitynew.PMACourseStudyActivity;
import com.selberel.pma.entity.PMAMyCourseBean;

class StudyCourseClickListener implements View.OnClickListener{
	
	private final PMAMyCourseBean course;
	private final MyCourseMainFragment.FragmentCourseAdapter adapter;
	StudyCourseClickListener(MyCourseMainFragment.FragmentCourseAdapter adapter, PMAMyCourseBean course) {
		this.adapter=adapter;
		this.course=course;
	}

	@Override
	public void onClick(View v) {
		if (course.getUse_day() != null
				&& Integer.valueOf(course.getUse_day()) <= 0) {
			Toast.makeText(adapter.fragment.getActivity(), "\u60a8\u8d2d\u4e70\u8bfe\u7a0b\u5b66\u4e60\u65f6\u95f4\u5df2\u7ecf\u5230\uff01", Toast.LENGTH_LONG).show();
		} else {
			// The course object is changed in place, so the cleared values stay on it after this
			// click.
			course.setContent_id(null);
			course.setContent_addr(null);
			PMACourseStudyActivity.start(adapter.fragment.getActivity(), course);
		}
	}
}
