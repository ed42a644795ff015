/*
 * Opens the exercise detail screen for a tapped collected paper and passes its study plan, paper
 * and course ids as extras.
 */
package com.selberel.pma.activity.personal;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.selberel.pma.activity.index.LocalExercisesDetailActivity;
import com.selberel.pma.entity.CollectEpaperBean;

class TestpaperItemClickListener implements AdapterView.OnItemClickListener {
	final Collection_TestpaperActivity activity;
	TestpaperItemClickListener(Collection_TestpaperActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The row id, cast to int, is used as the adapter index rather than the position argument.
		CollectEpaperBean epaper = (CollectEpaperBean) activity.adapter.getItem((int)id);
		// The intent is stored in the activity's shared intent field before it is started.
		activity.intent = new Intent(activity, LocalExercisesDetailActivity.class);
		activity.intent.putExtra("study_plan_id", epaper.getStudy_plan_id());
		activity.intent.putExtra("epaper_id", epaper.getEpaper_id());
		activity.intent.putExtra("course_id", epaper.getCourse_id());
		activity.startActivity(activity.intent);
	}

}
