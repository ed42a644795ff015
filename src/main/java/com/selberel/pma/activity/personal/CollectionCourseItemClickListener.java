/*
 * Opens the course detail screen for a tapped row in the collected-course list. It passes flag 0,
 * the course id and the whole course as Gson JSON in the Intent extras.
 */
package com.selberel.pma.activity.personal;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.google.gson.Gson;
import com.selberel.pma.activity.index.CoudetailsActivity;

class CollectionCourseItemClickListener implements AdapterView.OnItemClickListener {

	final Collection_CourseActivity activity;

	CollectionCourseItemClickListener(final Collection_CourseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent data = new Intent(activity, CoudetailsActivity.class);
		data.putExtra("flag", 0);
		// Rows are offset by one, so position 1 reads courseList element 0.
		data.putExtra("course_id", activity.courseList.get(position - 1)
				.getCourse_id());
		data.putExtra("course", new Gson().toJson(activity.courseList.get(position - 1)));
		activity.startActivity(data);
	}
}
