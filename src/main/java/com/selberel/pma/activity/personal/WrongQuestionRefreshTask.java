/*
 * Sleeps two seconds on its worker thread, then sends message 1 to the activity's pageHandler,
 * which reloads the page; an interrupt cancels the reload.
 */
package com.selberel.pma.activity.personal;

class WrongQuestionRefreshTask implements Runnable {
    final WrongQuestionRefreshListener listener;

    WrongQuestionRefreshTask(WrongQuestionRefreshListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(2000);
            listener.activity.pageHandler.sendEmptyMessage(1);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
