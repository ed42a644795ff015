/*
 * Negative-button handler of the wrong-question delete dialog; it only dismisses the dialog,
 * leaving the question and the list unchanged.
 */
package com.selberel.pma.activitynew;

import android.content.DialogInterface;

//WrongQuestionAdapter
class DismissDialogListener2 implements DialogInterface.OnClickListener {
    final DeleteWrongQuestionClickListener parentListener;
    
    DismissDialogListener2(DeleteWrongQuestionClickListener parentListener) {
	this.parentListener = parentListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // 关闭对话框
        dialog.dismiss();
	
    }
}
