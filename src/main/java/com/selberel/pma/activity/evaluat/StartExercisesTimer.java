/*
 * Counts elapsed time for the exercise screen. Once a second, until destroyed is set and while
 * saved is false, it increments haveTime and posts message 1 to the activity's handler, which
 * displays and stores the value.
 */
package com.selberel.pma.activity.evaluat;

import android.os.Message;

class StartExercisesTimer implements Runnable {

	final StartExercisesActivity activity;

	StartExercisesTimer(StartExercisesActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		while (!activity.destroyed) {
			if (!activity.saved) {
				activity.haveTime++;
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
