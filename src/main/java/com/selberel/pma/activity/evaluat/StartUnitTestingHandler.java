/*
 * Handles tick messages (what == 1) from StartUnitTestingCountdown on the handler's thread,
 * showing the remaining haveTime as a formatted duration and saving it to the database for the
 * paper and member.
 */
package com.selberel.pma.activity.evaluat;

import android.os.Handler;
import android.os.Message;

import com.selberel.pma.config.AppUtils;
import com.selberel.pma.db.ExercisesDetailDao;

class StartUnitTestingHandler extends Handler {

	final StartUnitTestingActivity activity;

	StartUnitTestingHandler(StartUnitTestingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		if (msg.what == 1) {
			activity.timeNumView.setText(AppUtils.formatDuration(activity.haveTime));
			ExercisesDetailDao.getInstance().updateHaveTime(activity.epaperId, activity.haveTime,activity.memberId);
		}
	}
}
