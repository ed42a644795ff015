/*
 * Closes the forgot-password screen when its attached view is clicked, by calling finish on the
 * held activity.
 */
package com.selberel.pma.activity.user;

import android.view.View;

class ForgetpwdFinishListener implements android.view.View.OnClickListener {
	final ForgetpwdActivity activity;

	ForgetpwdFinishListener(ForgetpwdActivity forgetpwdActivity) {
		activity = forgetpwdActivity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
