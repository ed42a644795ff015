/*
 * ResponseReceiver posts this to the main looper so that the exam adapter's notifyDataSetChanged
 * runs on the UI thread.
 */
package com.selberel.pma.activity.mycourse;

class NotifyAdapterRunnable implements Runnable {
    final ResponseReceiver receiver;

    NotifyAdapterRunnable(ResponseReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public void run() {
        receiver.activity.adapter.notifyDataSetChanged();
    }
}
