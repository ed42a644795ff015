/*
 * Waits one second on whatever thread runs it, then sends a message with what 1000 to the
 * adapter's uiHandler. An interrupt during the wait prints the trace and sends nothing.
 */
package com.selberel.pma.adapter;

import android.os.Message;

class DelayedRefreshRunnable2 implements Runnable {
    final ExerciseAdapter2 adapter;

    DelayedRefreshRunnable2(ExerciseAdapter2 adapter) {
        this.adapter = adapter;
    }

    public void run() {
        try {
            Thread.sleep(1000L);
            Message message = new Message();
            message.what = 1000;
            this.adapter.uiHandler.sendMessage(message);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

    }
}
