/*
 * Closes the about-us screen when the view this listener is attached to is clicked, by calling
 * finish on the activity it holds.
 */
package com.selberel.pma.activity.user;

import android.view.View;

class AboutUsFinishListener implements android.view.View.OnClickListener {
	final AboutUsActivity activity;

	AboutUsFinishListener(AboutUsActivity aboutUsActivity) {
		activity = aboutUsActivity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
