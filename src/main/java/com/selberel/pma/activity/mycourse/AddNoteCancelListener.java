/*
 * Closes the add-note screen on click; no request is sent, so the typed note is dropped.
 */
package com.selberel.pma.activity.mycourse;

import android.view.View;

class AddNoteCancelListener implements View.OnClickListener {
	final MyNoteAddActivity activity;

	AddNoteCancelListener(MyNoteAddActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
