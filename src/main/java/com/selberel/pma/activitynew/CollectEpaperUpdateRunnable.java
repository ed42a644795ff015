/*
 * Runs on the main thread after a paper page is appended, showing the course name with the loaded
 * count and redrawing the list.
 */
package com.selberel.pma.activitynew;

class CollectEpaperUpdateRunnable implements Runnable {
    final CollectEpaperReceiver receiver;

    CollectEpaperUpdateRunnable(CollectEpaperReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public void run() {
        // The count is the size of the whole loaded list, so after two pages of ten the title
        // reads "name(20)".
        receiver.activity.titleText.setText(receiver.activity.courseName + "(" + receiver.activity.epapers.size() + ")");
        receiver.activity.adapter.notifyDataSetChanged();
    }
}
