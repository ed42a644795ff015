/*
 * Shows the remaining exam time, formatted by AppUtils.formatDuration, each time a message with
 * what 1 arrives; other messages are ignored. The no-argument Handler constructor binds it to the
 * looper of the thread that creates it, and the text update runs there.
 */
package com.selberel.pma.activity.mycourse;

import android.os.Handler;
import android.os.Message;

import com.selberel.pma.config.AppUtils;

class PaperTimerHandler extends Handler {

	final MyPaperActivity activity;

	PaperTimerHandler(MyPaperActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 1) {
			activity.haveTimeNumText.setText(AppUtils.formatDuration(activity.remainingSeconds));
			if (activity.remainingSeconds == 0) {
				// 倒计时结束时不做处理
			}
		}
	}
}
