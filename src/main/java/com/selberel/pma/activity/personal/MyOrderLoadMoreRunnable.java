/*
 * Waits two seconds off the UI thread, then shows the footer spinner and sends message 2 so the
 * activity's handler loads more orders.
 */
package com.selberel.pma.activity.personal;

import android.view.View;

class MyOrderLoadMoreRunnable implements Runnable {

	final MyOrderLoadMoreClickListener clickListener;

	MyOrderLoadMoreRunnable(final MyOrderLoadMoreClickListener clickListener) {
		this.clickListener = clickListener;
	}

	@Override
	public void run() {
		try {
			Thread.sleep(2 * 1000);
			final View footerProgress = clickListener.activity.footerProgress;
			// Views may only be changed on the UI thread, so the update is posted to the view.
			footerProgress.post(new Runnable() {
				@Override
				public void run() {
					footerProgress.setVisibility(View.VISIBLE);
				}
			});
			clickListener.activity.handler.sendEmptyMessage(2);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
}
