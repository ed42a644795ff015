/*
 * Sleeps two seconds, then shows the footer progress bar through post, which runs the change on
 * the UI thread, and sends empty message 2 to the activity's handler; an interrupted sleep skips
 * both.
 */
package com.selberel.pma.activity.answerquestion;

import android.view.View;

/**加载更多时，延时等待
 */
class DelayedLoadRunnable implements Runnable {

	final MyQuestionListActivity activity;

	DelayedLoadRunnable(MyQuestionListActivity activity){
		this.activity = activity;
	}

	@Override
	public void run() {

		try {
			Thread.sleep(2000);
			activity.footProgressBar.post(new Runnable() {
				@Override
				public void run() {
					activity.footProgressBar.setVisibility(View.VISIBLE);
				}
			});
			activity.handler.sendEmptyMessage(2);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}

	}
}
