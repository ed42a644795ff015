/*
 * Handles each timer tick message for LocalExercisesActivity. It stores a time value for the paper
 * through examDao and shows the timer's current seconds. In exam mode it also pauses the timer and
 * sends request 10016 once those seconds reach zero.
 */
package com.selberel.pma.activity.index;

import android.os.Handler;
import android.os.Message;

import com.selberel.pma.config.AppUtils;

/**
 * 更新计时器
 */
class LocalExercisesUpdateHandler extends Handler {
    final LocalExercisesActivity activity;

    LocalExercisesUpdateHandler(LocalExercisesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (activity.isExam) {
            // Exam mode stores total minus current seconds, e.g. 3600 total and 3000 current
            // stores 600. Practice mode stores the current seconds unchanged.
            int time = activity.timer.getTotalSeconds() - activity.timer.getCurrentSeconds();
            activity.examDao.updateHaveTimeNum(activity.epaperId, time);
        } else {
            activity.examDao.updateHaveTimeNum(activity.epaperId, activity.timer.getCurrentSeconds());
        }

        activity.haveTimeTv.setText(AppUtils.formatDuration(activity.timer.getCurrentSeconds()));
        if (activity.isExam && activity.timer.getCurrentSeconds() == 0) {
            //停止计时
            activity.timer.setPaused(true);
            // 考试时间用完，提交试卷
            activity.sendRequest(10016);
        }
    }
}
