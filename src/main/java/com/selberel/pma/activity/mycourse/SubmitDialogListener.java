/*
 * Confirm button for submitting the paper. Without a test id it calls requestTest, whose 10095
 * response sets the id and then submits; otherwise it submits directly.
 */
package com.selberel.pma.activity.mycourse;

import android.content.DialogInterface;

class SubmitDialogListener implements DialogInterface.OnClickListener {
    final MyPaperActivity1 activity;

    SubmitDialogListener(MyPaperActivity1 a) {
        activity = a;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (activity.testBean.getTest_id() == null) {
           activity.requestTest();
        } else {
            activity.submitPaper();
        }
    }
}
