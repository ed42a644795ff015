/*
 * Closes the dialog on click and leaves the paper screen open; no request is sent.
 */
package com.selberel.pma.activity.mycourse;

import android.content.DialogInterface;

class PaperDismissListener implements DialogInterface.OnClickListener {
	final MyPaperActivity activity;

	PaperDismissListener(MyPaperActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
