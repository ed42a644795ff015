/*
 * Opens the unit test detail screen for a tapped paper in the total test list, passing the study
 * plan id and the paper's epaper_id. The tap is acted on only when CommonUtils.compareWithToday on
 * the paper's end time returns -1; any other result does nothing.
 */
package com.selberel.pma.activity.evaluat;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.selberel.pma.entity.EpaperBean;
import com.selberel.pma.tools.CommonUtils;

class TotalTestItemClickListener implements AdapterView.OnItemClickListener {

	final TotalTestActivity activity;

	TotalTestItemClickListener(TotalTestActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		final EpaperBean epaper = activity.epapers.get(position);
		int result = CommonUtils.compareWithToday(epaper.getEpaper_end_time());
		if (result == -1) {
			Intent toDetail = new Intent(activity, UnitTestingDetailActivity.class);
			toDetail.putExtra("study_plan_id", activity.studyPlanId);
			toDetail.putExtra("epaper_id", epaper.getEpaper_id());
			activity.startActivity(toDetail);
		}
	}
}
