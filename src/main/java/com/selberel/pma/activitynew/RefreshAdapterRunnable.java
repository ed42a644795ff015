/*
 * Runnable that LookErrorBookReceiver posts to the main looper to redraw the wrong-question
 * adapter after the list changes.
 */
package com.selberel.pma.activitynew;

class RefreshAdapterRunnable implements Runnable
{
    final LookErrorBookReceiver receiver;

    RefreshAdapterRunnable(LookErrorBookReceiver receiver)
    {
	this.receiver = receiver;
    }
    @Override
    public void run() {
        receiver.activity.adapter.notifyDataSetChanged();
    }
}
