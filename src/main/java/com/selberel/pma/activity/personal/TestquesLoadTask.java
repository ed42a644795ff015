/*
 * Off the UI thread, it sleeps two seconds, posts to the progress bar to keep it visible, then
 * sends message 2 so that the handler loads the next page of questions.
 */
package com.selberel.pma.activity.personal;

import android.view.View;

class TestquesLoadTask implements Runnable {
	final TestquesLoadClickListener clickListener;
	TestquesLoadTask(TestquesLoadClickListener clickListener) {
		this.clickListener = clickListener;
	}
	@Override
	public void run() {
		try {
			//暂停2秒
			Thread.sleep(2000);
			clickListener.activity.progressBar.post(new Runnable() {
				@Override
				public void run() {
					clickListener.activity.progressBar.setVisibility(View.VISIBLE);
				}
			});
			clickListener.activity.handler.sendEmptyMessage(2);

		} catch (InterruptedException e) {
			// On interrupt, message 2 is never sent and the bar remains visible.
			e.printStackTrace();
		}
	}

}
