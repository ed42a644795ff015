/*
 * Main-thread handler for the paper countdown. On message 1 it shows the formatted
 * remainingSeconds. When the count is zero, it clears the running flag, warns the user and submits
 * the paper.
 */
package com.selberel.pma.activity.mycourse;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.selberel.pma.config.AppUtils;

class CountdownHandler2 extends Handler {
    final MyPaperActivity1 activity;

    CountdownHandler2(MyPaperActivity1 a){activity = a;}

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1) {
            activity.haveTimeView.setText(AppUtils.formatDuration(activity.remainingSeconds));
            if (activity.remainingSeconds == 0) {
                activity.running = false;
                Toast.makeText(activity, "答题时间已经到，请提交试卷！", Toast.LENGTH_LONG).show();
                // Without a test id, requestTest runs first; the 10095 response in
                // PaperResponseReceiver2 then stores the id and submits.
                if (activity.testBean.getTest_id() == null) {
                   activity.requestTest();
                } else {
                    activity.submitPaper();
                }
            }
        }
    }
}
