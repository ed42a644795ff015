/*
 * Opens the unit test detail screen for a tapped list row. It passes the study plan id, the course
 * id and the paper id resolved from the row's displayed name through epaperIdsByName, which
 * UnitTestingListReceiver fills.
 */
package com.selberel.pma.activity.evaluat;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.selberel.pma.R;

class UnitTestingListItemClickListener implements AdapterView.OnItemClickListener {

	final UnitTestingListActivity activity;

	UnitTestingListItemClickListener(UnitTestingListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The epaper id is looked up by the trimmed displayed name. A name missing from epaperIdsByName
		// sends an empty epaper_id.
		TextView nameView = (TextView) view.findViewById(R.id.testing_name);
		String name = nameView.getText().toString().trim();
		String epaperId = "";
		// The row position and id are not used; two papers with the same name resolve to whichever
		// id the receiver put last.
		if (activity.epaperIdsByName.containsKey(name)) {
			epaperId = activity.epaperIdsByName.get(name);
		}

		Intent toDetail = new Intent(activity, UnitTestingDetailActivity.class);
		toDetail.putExtra("study_plan_id", activity.studyPlanId);
		toDetail.putExtra("course_id", activity.courseId);
		toDetail.putExtra("epaper_id", epaperId);
		activity.startActivity(toDetail);
	}
}
