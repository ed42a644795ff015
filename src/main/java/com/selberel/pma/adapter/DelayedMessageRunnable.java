/*
 * Sleeps the running thread for one second, then sends a message with what set to 1000 through the
 * adapter's refreshHandler; if the sleep is interrupted, nothing is sent.
 */
package com.selberel.pma.adapter;

import android.os.Message;

class DelayedMessageRunnable implements Runnable {

	final ExerciseAdapter adapter;

	DelayedMessageRunnable(ExerciseAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void run() {
		// 延时1s
		try {
			Thread.sleep(1000);
			Message message = new Message();
			message.what = 1000;
			adapter.refreshHandler.sendMessage(message);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}

	}

}
