/*
 * Dialog button handler for the paper screen that only dismisses the dialog; the activity
 * reference it keeps is never used.
 */
package com.selberel.pma.activity.mycourse;

import android.content.DialogInterface;

class DismissDialogListener2 implements DialogInterface.OnClickListener {
    final MyPaperActivity1 activity;

    DismissDialogListener2(MyPaperActivity1 a) {
        activity = a;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
