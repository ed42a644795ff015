/*
 * Handles a two-item menu: item 0 calls showPickDialog and item 1 calls clearSource on the
 * activity; any other index is ignored.
 */
package com.selberel.pma.activity.answerquestion;

import android.content.DialogInterface;

class ChoiceDialogListener implements DialogInterface.OnClickListener {

	final AskQuestionActivity activity;
	
	ChoiceDialogListener(AskQuestionActivity activity){
		this.activity = activity;
	}
	 
       @Override
       public void onClick(DialogInterface dialog, int which) {
		// 点击的是浏览
		if (which == 0) {
			activity.showPickDialog();
			// 点击的是删除
		} else if (which == 1) {
			activity.clearSource();
		}
       }
       
}
