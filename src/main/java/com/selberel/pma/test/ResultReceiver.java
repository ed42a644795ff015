/*
 * Receives the test-result broadcast registered by TestActivity and writes its "result" string
 * extra into that activity's statusView.
 */
package com.selberel.pma.test;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class ResultReceiver extends BroadcastReceiver {
    final TestActivity activity;

    ResultReceiver(TestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String result = intent.getStringExtra("result");
        activity.statusView.setText(result);
    }
}
