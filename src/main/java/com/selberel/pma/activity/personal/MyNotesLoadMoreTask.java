/*
 * Runs off the main thread. It waits two seconds, keeps the notes footer visible by posting to its
 * view, then sends message 2 for loadMore.
 */
package com.selberel.pma.activity.personal;

import android.view.View;

class MyNotesLoadMoreTask implements Runnable{
    final MyNotesLoadMoreListener listener;

    MyNotesLoadMoreTask(MyNotesLoadMoreListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(2000);
            final View footerProgress = listener.activity.footerProgress;
            footerProgress.post(new Runnable() {
                @Override
                public void run() {
                    // This is posted so the view is touched on the UI thread. An interrupted sleep
                    // skips both steps.
                    footerProgress.setVisibility(View.VISIBLE);
                }
            });
            listener.activity.handler.sendEmptyMessage(2);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
