/*
 * Posted to the main looper by MyCourseReceiver, so the course list adapter is notified on the UI
 * thread.
 */
package com.selberel.pma.activity.mycourse;

class RefreshRunnable implements Runnable {
	final MyCourseReceiver receiver;
	
	RefreshRunnable(MyCourseReceiver receiver) {
		this.receiver=receiver;
	}

	@Override
	public void run() {
		receiver.fragment.adapter.notifyDataSetChanged();
	}
}
