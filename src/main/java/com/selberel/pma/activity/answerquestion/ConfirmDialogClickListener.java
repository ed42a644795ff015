/*
 * Routes the confirm dialog's choice to the activity: item 0 reopens the attachment dialog and
 * item 1 clears the selected source.
 */
package com.selberel.pma.activity.answerquestion;

import android.content.DialogInterface;

class ConfirmDialogClickListener implements DialogInterface.OnClickListener {
	
	final QuestionDetailAcitivity activity;

	ConfirmDialogClickListener(QuestionDetailAcitivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (which == 0) {
			activity.showAttachmentDialog();
		} else if (which == 1) {
			activity.clearSource();
		}
	}
}
