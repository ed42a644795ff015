/*
 * Routes profile-edit broadcasts to the edit screen: loaded info fills the form, and a successful
 * modification shows a toast and closes the screen. Each of these two branches hides the progress
 * dialog; any other action leaves it showing.
 */
package com.selberel.pma.activity.user;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.selberel.pma.config.AppState;
import com.selberel.pma.view.ProgressHelper;

class PersonalModifyReceiver extends BroadcastReceiver {
	final PersonalModifyActivity activity;

	PersonalModifyReceiver(PersonalModifyActivity personalmodifyactivity) {
		activity = personalmodifyactivity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if (action.equals(AppState.getInstance().actionGetMemberInfoSuccess)) {
			// The form is filled before the dialog is dismissed, so the data is in place when it
			// disappears.
			activity.loadMemberInfo();
			ProgressHelper.dismissProgress();
		} else if (action.equals(AppState.getInstance().actionModifyMemberInfoSuccess)) {
			ProgressHelper.dismissProgress();
			Toast.makeText(activity, AppState.getInstance().modifyInfoSuccessText, Toast.LENGTH_SHORT).show();
			// The screen closes only after the server has reported success.
			activity.finish();
		}
	}

}
