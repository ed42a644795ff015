/*
 * Reloads the order on the order details screen when the details broadcast arrives.
 */
package com.selberel.pma.activity.personal;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.selberel.pma.config.AppState;
import com.selberel.pma.view.ProgressHelper;

class MyOrderDetailsRefreshReceiver extends BroadcastReceiver {

	final MyOrderDetailsActivity activity;

	MyOrderDetailsRefreshReceiver(final MyOrderDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// Runs for every broadcast this receiver gets, before the action is checked, so the
		// spinner is cleared whatever the action.
		ProgressHelper.dismissProgress();
		String action = intent.getAction();
		String tag = AppState.getInstance().orderDetailsAction;
		if (action.equals(tag)) {
			activity.loadOrder();
		}
	}
}
