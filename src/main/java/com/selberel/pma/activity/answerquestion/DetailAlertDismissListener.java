/*
 * Dialog listener for the question detail screen whose positive and negative buttons both just
 * dismiss the dialog, so neither choice changes any activity state.
 */
package com.selberel.pma.activity.answerquestion;

import android.content.DialogInterface;

import com.selberel.pma.tools.AlertInfoDialog;

class DetailAlertDismissListener implements AlertInfoDialog.DualClickListener {

	final QuestionDetailAcitivity activity;
	
	DetailAlertDismissListener(QuestionDetailAcitivity activity){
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
