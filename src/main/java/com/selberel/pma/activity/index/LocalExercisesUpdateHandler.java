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

    /**
     * Each tick saves the time. In exam mode it saves total minus current, e.g. 3600 - 600 = 3000;
     * otherwise it saves current as it is.
     */
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (activity.isExam) {
            int time = activity.timer.getTotalTime() - activity.timer.getCurrentTime();
            activity.examDao.saveTime(activity.epaperId, time);
        } else {
            activity.examDao.saveTime(activity.epaperId, activity.timer.getCurrentTime());
        }

        activity.haveTimeTv.setText(AppUtils.formatDuration(activity.timer.getCurrentTime()));
        // In exam mode, current reaching 0 pauses the timer before the paper is submitted.
        if (activity.isExam && activity.timer.getCurrentTime() == 0) {
            //停止计时
            activity.timer.setPaused(true);
            // 考试时间用完，提交试卷
            activity.sendRequest(10062);
        }
    }
}
