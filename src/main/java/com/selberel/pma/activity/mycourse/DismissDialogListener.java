/*
 * Dialog button handler, holding a MyExamPaperActivity, whose only action is to dismiss the
 * clicked dialog; the button index is not used.
 */
package com.selberel.pma.activity.mycourse;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {
    final MyExamPaperActivity activity;

    DismissDialogListener(MyExamPaperActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
