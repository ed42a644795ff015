/*
 * Runs order-list loads on the thread that owns this handler, driven by messages from the refresh
 * and load-more workers.
 */
package com.selberel.pma.activity.personal;

import android.os.Handler;
import android.os.Message;

import com.selberel.pma.config.AppState;

class MyOrderHandler extends Handler {

	final MyOrderActivity activity;

	MyOrderHandler(final MyOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);

		// Message 1 comes from MyOrderRefreshRunnable and reloads with myorderStepSize. Message 2
		// comes from MyOrderLoadMoreRunnable. Other codes are ignored.
		switch (msg.what) {

		case 1:
			activity.loadOrders(AppState.getInstance().myorderStepSize);
			break;

		case 2:
			activity.loadMore();
			break;
		}
	}
}
