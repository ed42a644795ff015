/*
 * Sleeps two seconds on its worker thread, then sends message 1 to the activity's handler, which
 * reloads the course list; an interrupt skips the reload.
 */
package com.selberel.pma.activity.personal;

class CollectionCourseRefreshTask implements Runnable {
    final CollectionCourseRefreshListener listener;

    CollectionCourseRefreshTask(CollectionCourseRefreshListener listener) {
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
