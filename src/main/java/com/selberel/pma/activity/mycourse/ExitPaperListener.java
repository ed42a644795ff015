/*
 * Leaves the paper screen: it reports a client status to StatusReporter for this activity, then
 * finishes it.
 */
package com.selberel.pma.activity.mycourse;

import android.view.View;

import com.selberel.pma.config.StatusReporter;

class ExitPaperListener implements View.OnClickListener {
    final MyPaperActivity1 activity;

    ExitPaperListener(MyPaperActivity1 a) {
        activity = a;
    }

    @Override
    public void onClick(View v) {
        StatusReporter s = StatusReporter.getInstance();
        s.updateClientStatus(activity, "");
        activity.finish();
    }
}
