/*
 * Closes the note editor on click; no request is sent, so the note stays unchanged.
 */
package com.selberel.pma.activity.mycourse;

import android.view.View;

class EditNoteCancelListener implements View.OnClickListener {
	final MyNoteEditActivity activity;

	EditNoteCancelListener(MyNoteEditActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
