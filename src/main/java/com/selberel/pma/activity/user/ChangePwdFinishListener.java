/*
 * Closes the change-password screen when its attached view is clicked, by calling finish on the
 * held activity.
 */
package com.selberel.pma.activity.user;

import android.view.View;

class ChangePwdFinishListener implements android.view.View.OnClickListener {
	final ChangePwdActivity activity;

	ChangePwdFinishListener(ChangePwdActivity changePwdactivity) {
		activity = changePwdactivity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
