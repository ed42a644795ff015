/*
 * Closes the login screen when its attached view is clicked, by calling finish on the held
 * activity.
 */
package com.selberel.pma.activity.user;

import android.view.View;

class LoginFinishListener implements android.view.View.OnClickListener {
	final LoginActivity activity;

	LoginFinishListener(LoginActivity loginactivity) {
		activity = loginactivity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
