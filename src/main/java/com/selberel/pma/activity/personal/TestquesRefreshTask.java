/*
 * Waits two seconds on its own thread, then sends message 1 so the handler reloads the questions.
 */
package com.selberel.pma.activity.personal;

class TestquesRefreshTask implements Runnable {
	final TestquesRefreshListener refreshListener;
	TestquesRefreshTask(TestquesRefreshListener refreshListener) {
		this.refreshListener = refreshListener;
	}

	@Override
	public void run() {
		// 暂停2秒
		try {
			Thread.sleep(2000);
			refreshListener.activity.handler.sendEmptyMessage(1);
		} catch (InterruptedException e) {
			// If interrupted, nothing is sent and the pull header stays open.
			e.printStackTrace();
		}
	}

}
