/*
 * Opens the collected-question detail screen for a tapped row, passing only its collect id, then
 * shows the shared progress dialog over this activity.
 */
package com.selberel.pma.activity.personal;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.selberel.pma.config.AppState;
import com.selberel.pma.entity.CollectEquesBean;
import com.selberel.pma.view.ProgressHelper;

class TestquesItemClickListener implements AdapterView.OnItemClickListener {
	final Collection_TestquesActivity activity;
	TestquesItemClickListener(Collection_TestquesActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The row id, cast to int, is used as the adapter index rather than position.
		CollectEquesBean eques = (CollectEquesBean) activity.adapter.getItem((int)id);
		Intent intent = new Intent(activity, Collect_TestquesDetailActivity.class);
		intent.putExtra("collect_id", eques.getCollect_id());
		activity.startActivity(intent);
		// The dialog is shown after startActivity returns, and nothing here dismisses it.
		ProgressHelper.showProgress(AppState.getInstance().concatLoadingMsg, activity);
	}

}
