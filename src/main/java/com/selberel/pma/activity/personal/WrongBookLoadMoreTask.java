/*
 * Waits two seconds on a worker thread, then sends message 2 to the activity's pageHandler so that
 * loadMore runs on the handler's thread.
 */
package com.selberel.pma.activity.personal;

import android.view.View;

class WrongBookLoadMoreTask implements Runnable {
    final WrongBookLoadMoreListener listener;

    WrongBookLoadMoreTask(WrongBookLoadMoreListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(2000);
            // The progress bar is updated through post, because views may only be touched on the
            // UI thread.
            listener.activity.progressBar.post(new Runnable() {
                @Override
                public void run() {
                    listener.activity.progressBar.setVisibility(View.VISIBLE);
                }
            });
            listener.activity.pageHandler.sendEmptyMessage(2);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
