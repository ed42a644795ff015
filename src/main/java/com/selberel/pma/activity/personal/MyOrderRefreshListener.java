/*
 * Answers a pull-to-refresh on the order list by starting a MyOrderRefreshRunnable on a new
 * thread, which keeps the UI thread free.
 */
package com.selberel.pma.activity.personal;

import com.selberel.pma.tools.RTPullListView;

class MyOrderRefreshListener implements RTPullListView.OnRefreshListener {

	final MyOrderActivity activity;

	MyOrderRefreshListener(final MyOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
		new Thread(new MyOrderRefreshRunnable(this)).start();
	}
}
