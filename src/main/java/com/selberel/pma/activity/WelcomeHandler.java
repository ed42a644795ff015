/*
 * Moves the welcome screen on: every message it receives calls goHome, whatever its what field or
 * contents.
 */
package com.selberel.pma.activity;

import android.os.Handler;
import android.os.Message;

class WelcomeHandler extends Handler {
    final WelcomeActivity activity;

    WelcomeHandler(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {
        activity.goHome();
        super.handleMessage(message);
    }
}
