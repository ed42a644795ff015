/*
 * Turns messages from the paper refresh and load tasks into list loads: what 1 reloads papers with
 * testquesStepSize, and what 2 loads the next page.
 */
package com.selberel.pma.activity.personal;

import android.os.Handler;
import android.os.Message;

import com.selberel.pma.config.AppState;

class TestpaperHandler extends Handler {
	final Collection_TestpaperActivity activity;
	TestpaperHandler(Collection_TestpaperActivity activity) {
		this.activity = activity;
	}
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 1:
			activity.loadEpapers(AppState.getInstance().testquesStepSize);
			break;
		case 2:
			// Falls through into default, which only breaks.
			activity.loadMore();
		default:
			break;
		}
	}

}
