/*
 * Closes the paper screen on click without storing or submitting the answers.
 */
package com.selberel.pma.activity.mycourse;

import android.view.View;

class PaperCancelListener implements View.OnClickListener {
	final MyPaperActivity activity;

	PaperCancelListener(MyPaperActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
