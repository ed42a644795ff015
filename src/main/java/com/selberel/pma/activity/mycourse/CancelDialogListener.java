/*
 * Dialog button handler for the paper screen that only dismisses the dialog; the stored activity
 * is never read here.
 */
package com.selberel.pma.activity.mycourse;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener {
    final MyPaperActivity1 activity;

    CancelDialogListener(MyPaperActivity1 a) {
        activity = a;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
