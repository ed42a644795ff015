/*
 * Waits two seconds off the main thread, then sends message 1 so MyNotesHandler reloads the notes.
 * An interrupt skips the reload.
 */
package com.selberel.pma.activity.personal;

class MyNotesRefreshTask implements Runnable {

    final MyNotesRefreshListener listener;

    MyNotesRefreshTask(MyNotesRefreshListener listener) {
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
