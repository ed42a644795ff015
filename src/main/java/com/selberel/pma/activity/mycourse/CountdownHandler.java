/*
 * Main-thread handler that redraws the countdown label from the activity's remainingSeconds for
 * each message with what == 1. When the count reaches zero it clears the running flag and starts
 * submitting the paper.
 */
package com.selberel.pma.activity.mycourse;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.selberel.pma.config.AppUtils;

class CountdownHandler extends Handler {
    final MyExamPaperActivity activity;

    CountdownHandler(MyExamPaperActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what != 1) {
            return;
        }
        activity.haveTimeText.setText(AppUtils.formatDuration(activity.remainingSeconds));
        if (activity.remainingSeconds != 0) {
            return;
        }
        activity.running = false;
        Toast.makeText(activity, "答题时间已经到，正在提交试卷中。。。", Toast.LENGTH_LONG).show();
        // With no test id, requestTestInfo runs instead of submitPaper; SubmitConfirmListener
        // makes the same choice when the user submits by hand.
        if (activity.epaperData.getTest_id() == null) {
            activity.requestTestInfo();
            return;
        }
        activity.submitPaper();
    }
}
