/*
 * On the totalTestAction broadcast, reloads the activity's papers and hands the list to its
 * adapter. The progress dialog is dismissed first, for every broadcast whatever its action, and
 * there is no try block, so exceptions propagate.
 */
package com.selberel.pma.activity.evaluat;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.selberel.pma.config.AppState;
import com.selberel.pma.view.ProgressHelper;

class TotalTestReceiver extends BroadcastReceiver {

	final TotalTestActivity activity;

	TotalTestReceiver(TotalTestActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		ProgressHelper.dismissProgress();
		String action = intent.getAction();
		if (action.equals(AppState.getInstance().totalTestAction)) {
			activity.loadEpapers();
			activity.epaperAdapter.setBeans(activity.epapers);
		}
	}
}
