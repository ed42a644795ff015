/*
 * Dialog button handler, built with a MyExamPaperActivity, that only dismisses the dialog whose
 * button was pressed, whichever button it was.
 */
package com.selberel.pma.activity.mycourse;

import android.content.DialogInterface;

class CloseDialogListener implements DialogInterface.OnClickListener {
    final MyExamPaperActivity activity;

    CloseDialogListener(MyExamPaperActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
