/*
 * Sleeps two seconds on a worker thread, then sends message 1 so HistoryHandler requests history
 * again. An interrupt skips the message.
 */
package com.selberel.pma.activity.personal;

class HistoryRefreshTask implements Runnable{
    final HistoryRefreshListener listener;

    HistoryRefreshTask(HistoryRefreshListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(2000);
            listener.activity.handler.sendEmptyMessage(1);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
