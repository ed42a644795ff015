/*
 * On confirmation, submits the paper at once when it already has a test id; otherwise startTest
 * runs first.
 */
package com.selberel.pma.activity.mycourse;

import android.content.DialogInterface;

class PaperSubmitDialogListener implements DialogInterface.OnClickListener {
	final MyPaperActivity activity;

	PaperSubmitDialogListener(MyPaperActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (activity.paperBean.getTest_id() == null) {
			activity.startTest();
		} else {
			activity.submitPaper();
		}

	}
}
