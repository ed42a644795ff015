/*
 * Forwards every broadcast it receives, unfiltered, to the question fragment's handleResponse, so
 * this receiver neither checks codes nor parses anything.
 */
package com.selberel.pma.activity.mycourse;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class MyQuestionFragmentReceiver extends BroadcastReceiver {
    final MyQuestionFragment fragment;

    MyQuestionFragmentReceiver(MyQuestionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        this.fragment.handleResponse(intent);
    }
}
