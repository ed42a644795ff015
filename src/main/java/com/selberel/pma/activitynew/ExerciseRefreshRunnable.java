/*
 * Redraws the exercise list through the receiver's activity adapter, and is posted to the main
 * looper so the redraw runs there.
 */
package com.selberel.pma.activitynew;

 class ExerciseRefreshRunnable implements Runnable {

	 final ExerciseResultReceiver receiver;

	 ExerciseRefreshRunnable(ExerciseResultReceiver receiver) {
	     this.receiver = receiver;
	 }

	 @Override
	 public void run() {
		 receiver.activity.adapter.notifyDataSetChanged();
	 }
}
