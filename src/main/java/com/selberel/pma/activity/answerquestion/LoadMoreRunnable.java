/*
 * Started on its own thread by the list footer click, it sleeps two seconds, shows the footer
 * progress bar through post so the change happens on the UI thread, and sends empty message 2 to
 * the activity's handler.
 */
package com.selberel.pma.activity.answerquestion;

import android.view.View;

/**加载更多时，模拟等待
 */
class LoadMoreRunnable implements Runnable {

	final QuestionListActivity activity;
	
	LoadMoreRunnable(QuestionListActivity activity){
		this.activity = activity;
	}

	@Override
	public void run() {

		try {
			Thread.sleep(2000);
			activity.progressBar.post(new Runnable() {
				@Override
				public void run() {
					activity.progressBar.setVisibility(View.VISIBLE);
				}
			});
			activity.handler.sendEmptyMessage(2);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}

	}
}
