/*
 * Runs on the handler's thread for each tick message (what == 1) sent by StartExercisesTimer,
 * showing the activity's haveTime as a formatted duration and saving it to the database for the
 * paper and member.
 */
package com.selberel.pma.activity.evaluat;

import android.os.Handler;
import android.os.Message;

import com.selberel.pma.config.AppUtils;
import com.selberel.pma.db.ExercisesDetailDao;

class StartExercisesHandler extends Handler {

	final StartExercisesActivity activity;

	StartExercisesHandler(StartExercisesActivity activity) {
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
