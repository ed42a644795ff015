/*
 * TimerTask that sets HPageFrameActivity's exitPressed back to false when it fires. It runs on the
 * timer's thread, not the UI thread.
 */
package com.selberel.pma.activity.index;

import java.util.TimerTask;

class DelayedExitTask extends TimerTask {
    HPageFrameActivity activity;

    DelayedExitTask(HPageFrameActivity activity) {
        super();
        this.activity = activity;
    }

    public void run() {
        activity.exitPressed = false;
    }
}
