/*
 * Closes the profile-edit screen when the header's left area is clicked, by calling finish on the
 * held activity.
 */
package com.selberel.pma.activity.user;

import android.view.View;

class HeadBackListener implements android.view.View.OnClickListener {
	final PersonalModifyActivity activity;

	HeadBackListener(PersonalModifyActivity personalmodifyactivity) {
		activity = personalmodifyactivity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
