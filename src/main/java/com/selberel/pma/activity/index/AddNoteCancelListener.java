/*
 * Handles both buttons of an add-note dialog the same way. Either choice only dismisses the dialog
 * and leaves the activity and its note untouched.
 */
package com.selberel.pma.activity.index;

import android.content.DialogInterface;

import com.selberel.pma.tools.AlertInfoDialog;

class AddNoteCancelListener implements AlertInfoDialog.DualClickListener {
	final LocalNotesDetails_addActivity activity;

	AddNoteCancelListener(LocalNotesDetails_addActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPositive(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

	@Override
	public void onNegative(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
