/*
 * Refreshes the main course list adapter after CourseMainReceiver has replaced the activity's
 * course list.
 */
package com.selberel.pma.activity.mycourse;

class CourseMainNotifyRunnable implements Runnable {
    final CourseMainReceiver receiver;

    CourseMainNotifyRunnable(CourseMainReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public void run() {
        this.receiver.activity.adapter.notifyDataSetChanged();
    }
}
