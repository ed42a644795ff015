/*
 * Waits two seconds on a background thread, then sends message 1 so MyOrderHandler reloads the
 * orders on its own thread.
 */
package com.selberel.pma.activity.personal;

class MyOrderRefreshRunnable implements Runnable {

	final MyOrderRefreshListener refreshListener;

	MyOrderRefreshRunnable(final MyOrderRefreshListener refreshListener) {
		this.refreshListener = refreshListener;
	}

	@Override
	public void run() {
		try {
			Thread.sleep(2 * 1000);
			refreshListener.activity.handler.sendEmptyMessage(1);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
}
