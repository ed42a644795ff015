/*
 * Confirm handler for submitting the paper: with a test id it submits at once, and without one it
 * first requests the test info, as CountdownHandler does at time-out.
 */
package com.selberel.pma.activity.mycourse;

import android.content.DialogInterface;

class SubmitConfirmListener implements DialogInterface.OnClickListener {
    final MyExamPaperActivity activity;

    SubmitConfirmListener(MyExamPaperActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (activity.epaperData.getTest_id() == null) {
            activity.requestTestInfo();
            return;
        }
        activity.submitPaper();
    }
}
