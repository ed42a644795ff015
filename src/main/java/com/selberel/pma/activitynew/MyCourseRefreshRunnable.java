package com.selberel.pma.activitynew;

/**
 * Main-looper task posted by MyCourseListReceiver that tells the course adapter its data changed.
 */
class MyCourseRefreshRunnable implements Runnable{
    final MyCourseListReceiver receiver;
    MyCourseRefreshRunnable(MyCourseListReceiver receiver){this.receiver=receiver;}
    @Override
    public void run() {
        receiver.activity.adapter.notifyDataSetChanged();
    }
}
