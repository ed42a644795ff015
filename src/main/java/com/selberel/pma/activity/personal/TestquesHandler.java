/*
 * Maps task messages to question loads: what 1 reloads with questionStepSize, and what 2 fetches
 * the next page.
 */
package com.selberel.pma.activity.personal;

import android.os.Handler;
import android.os.Message;

import com.selberel.pma.config.AppState;

class TestquesHandler extends Handler {
	final Collection_TestquesActivity activity;
	TestquesHandler(Collection_TestquesActivity activity) {
		this.activity = activity;
	}
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 1:
			activity.loadEques(AppState.getInstance().questionStepSize);
			break;
		case 2:
			// Falls through into default, which only breaks.
			activity.loadMore();
		default:
			break;
		}
	}

}
