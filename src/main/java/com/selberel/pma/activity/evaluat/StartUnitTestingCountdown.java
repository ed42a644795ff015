/*
 * Counts down the unit test's remaining time once a second until the activity is destroyed,
 * posting message 1 to the handler on each tick. At zero it clamps haveTime to 0 and sets saved,
 * which stops further decrements. For example, haveTime 1 becomes 0 and saved turns true, and
 * later ticks only sleep.
 */
package com.selberel.pma.activity.evaluat;

import android.os.Message;

class StartUnitTestingCountdown implements Runnable {

	final StartUnitTestingActivity activity;

	StartUnitTestingCountdown(StartUnitTestingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		while (!activity.destroyed) {
			if (!activity.saved) {
				activity.haveTime--;

				if (activity.haveTime <= 0) {
					activity.haveTime = 0;
					activity.saved = true;
				}

				Message msg = new Message();
				msg.what = 1;
				activity.handler.sendMessage(msg);
			}
			try {
				Thread.sleep(1000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}
}
