/*
 * Opens a purchased course at its video. A course whose use_day parses to zero or less only gets a
 * toast. Otherwise the play path from AppState's course map is joined with the server's video base
 * URL and the course's video name into the content address, and then PMACourseStudyActivity
 * starts.
 */
package com.selberel.pma.activity.mycourse;

import android.view.View;
import android.widget.Toast;

import com.selberel.pma.activitynew.PMACourseStudyActivity;
import com.selberel.pma.config.AppState;
import com.selberel.pma.config.ServerConfig;
import com.selberel.pma.entity.CourseBean;
import com.selberel.pma.entity.PMAMyCourseBean;

class PlayCourseClickListener implements View.OnClickListener {
	
	private final PMAMyCourseBean course;
	private final MyCourseMainFragment.FragmentCourseAdapter adapter;
	PlayCourseClickListener (MyCourseMainFragment.FragmentCourseAdapter adapter, PMAMyCourseBean course) {
		this.adapter=adapter;
		this.course=course;
	}
	@Override
	public void onClick(View v) {
		// A null use_day skips this check, so the course opens.
		if (course.getUse_day() != null
				&& Integer.valueOf(course.getUse_day()) <= 0) {
			Toast.makeText(adapter.fragment.getActivity(), "\u60a8\u8d2d\u4e70\u8bfe\u7a0b\u5b66\u4e60\u65f6\u95f4\u5df2\u7ecf\u5230\uff01", Toast.LENGTH_LONG).show();
		} else {
			CourseBean courseBean = AppState.getInstance().getCourseMap()
					.get(course.getCourse_id());
			String path=courseBean.getPlay_path();
			// With a null play path, the content address keeps whatever value the course already
			// had.
			if (path != null) {
				course.setContent_addr(ServerConfig.getInstance().videoBaseUrl + path
						+ course.getVideo_name());
			}
			PMACourseStudyActivity.start(adapter.fragment.getActivity(), course);
		}
	
	}
}
