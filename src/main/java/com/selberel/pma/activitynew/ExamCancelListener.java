/*
 * Negative-button handler of the exam notice dialog built by ExamItemClickListener. It only
 * dismisses the dialog and starts nothing.
 */
package com.selberel.pma.activitynew;

import android.content.DialogInterface;

class ExamCancelListener implements DialogInterface.OnClickListener{
    final ExamItemClickListener parent;
    ExamCancelListener(ExamItemClickListener parent){this.parent = parent;}
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
