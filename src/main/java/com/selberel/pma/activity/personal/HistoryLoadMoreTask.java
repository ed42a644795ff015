/*
 * Waits two seconds on its own thread, then asks HistoryHandler for a load-more with message 2.
 */
package com.selberel.pma.activity.personal;

import android.view.View;

class HistoryLoadMoreTask implements Runnable{
    final HistoryLoadMoreListener listener;

    HistoryLoadMoreTask(HistoryLoadMoreListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(2000);
            final View footer = listener.activity.footerProgress;
            footer.post(new Runnable() {
                @Override
                public void run() {
                    // View changes must run on the UI thread, so this is posted to the view
                    // instead of being called from the worker thread.
                    footer.setVisibility(View.VISIBLE);
                }
            });
            listener.activity.handler.sendEmptyMessage(2);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
