/*
 * Dialog listener for the ask-question screen whose positive and negative buttons both just
 * dismiss the dialog, so neither choice changes any activity state.
 */
package com.selberel.pma.activity.answerquestion;

import android.content.DialogInterface;

import com.selberel.pma.tools.AlertInfoDialog;

class AskAlertDismissListener implements AlertInfoDialog.DualClickListener {

	final AskQuestionActivity activity;
	
	AskAlertDismissListener(AskQuestionActivity activity){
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
