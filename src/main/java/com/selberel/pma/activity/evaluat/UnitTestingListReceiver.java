/*
 * On the oneFlagB broadcast, loads the study plan's papers from UnitTestingDao and records each
 * name-to-id pair in epaperIdsByName for the item click listener. It then attaches a new
 * UnitTestingAdapter to the list. Exceptions are printed, and the progress dialog is dismissed in
 * finally.
 */
package com.selberel.pma.activity.evaluat;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.selberel.pma.adapter.UnitTestingAdapter;
import com.selberel.pma.config.AppState;
import com.selberel.pma.db.UnitTestingDao;
import com.selberel.pma.entity.EpaperBean;
import com.selberel.pma.view.ProgressHelper;

import java.util.List;

class UnitTestingListReceiver extends BroadcastReceiver {

	final UnitTestingListActivity activity;

	UnitTestingListReceiver(UnitTestingListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		try {
			String action = intent.getAction();
			if (action.equals(AppState.getInstance().oneFlagB))
			{
				List<EpaperBean> epapers = UnitTestingDao.getInstance().getEpaperList(activity.studyPlanId).getEpaper_list();
				if (epapers != null) {
					for (EpaperBean e : epapers) {
						// Entries are only added, so names from earlier broadcasts stay in the
						// map, and a duplicate name keeps the id put last.
						activity.epaperIdsByName.put(e.getEpaper_name(), e.getEpaper_id());
					}
				}
				// A new adapter replaces the previous one on each broadcast and is created even
				// when epapers is null.
				UnitTestingAdapter unitTestingAdapter = new UnitTestingAdapter(activity, epapers);
				activity.listView.setAdapter(unitTestingAdapter);
				unitTestingAdapter.notifyDataSetChanged();
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			ProgressHelper.dismissProgress();
		}
	}
}
