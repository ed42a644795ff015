/*
 * Submits the profile form. If an avatar was picked and saved, it uploads it first and lets the
 * upload listener submit; otherwise it submits directly.
 */
package com.selberel.pma.activity.user;

import android.view.View;

class SubmitClickListener implements android.view.View.OnClickListener {
	final PersonalModifyActivity activity;

	SubmitClickListener(PersonalModifyActivity personalmodifyactivity) {
		activity = personalmodifyactivity;
	}

	@Override
	public void onClick(View v) {
		if (activity.avatarChanged) {
			activity.uploadAvatar();
		} else {
			activity.submitMemberInfo();
		}
	}

}
