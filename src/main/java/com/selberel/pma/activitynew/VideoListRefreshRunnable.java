/*
 * Main-looper task posted by VideoListReceiver that sets the title to the course name plus the
 * loaded video count, e.g. name(12), and then refreshes the adapter.
 */
package com.selberel.pma.activitynew;

class VideoListRefreshRunnable implements Runnable{
    final VideoListReceiver receiver;
    VideoListRefreshRunnable(VideoListReceiver receiver){this.receiver=receiver;}
    @Override
    public void run() {
        receiver.activity.titleView.setText(receiver.activity.courseName+"("+ receiver.activity.videoList.size()+")");
        receiver.activity.adapter.notifyDataSetChanged();
    }
}
