/*
 * Posted to the main looper by PaperResponseReceiver2 so that the activity's question adapter
 * redraws on the UI thread.
 */
package com.selberel.pma.activity.mycourse;

class NotifyAdapterRunnable2 implements Runnable{
    final PaperResponseReceiver2 receiver;
    NotifyAdapterRunnable2(PaperResponseReceiver2 a){receiver = a;}

    @Override
    public void run() {
        receiver.activity.adapter.notifyDataSetChanged();
    }
}
