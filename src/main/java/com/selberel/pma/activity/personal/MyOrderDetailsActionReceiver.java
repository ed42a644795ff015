/*
 * Handles order broadcasts for the pay screen. A details action reloads the order, a payment
 * success finishes the screen, and a payment failure shows the failure message from AppState.
 */
package com.selberel.pma.activity.personal;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.selberel.pma.config.AppState;
import com.selberel.pma.view.ProgressHelper;

class MyOrderDetailsActionReceiver extends BroadcastReceiver {

	final MyOrderDetailsPayActivity activity;

	MyOrderDetailsActionReceiver(final MyOrderDetailsPayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// Dismissed before any action check, so even an unmatched broadcast received here hides
		// the dialog.
		ProgressHelper.dismissProgress();
		String action = intent.getAction();
		String tag = AppState.getInstance().orderDetailsAction;
		if (action.equals(tag)) {
			activity.loadOrder();
			return;
		}

		tag = AppState.getInstance().submitPaySuccess;
		if (action.equals(tag)) {
			activity.finish();
			return;
		}

		tag = AppState.getInstance().submitPayFail;
		if (action.equals(tag)) {
			Toast.makeText(activity, AppState.getInstance().paySubmitFailMsg,
					Toast.LENGTH_SHORT).show();
			return;
		}
	}
}
