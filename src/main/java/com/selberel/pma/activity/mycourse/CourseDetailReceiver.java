/*
 * Receives the course detail response (code 10108) and stores its study list on MyCourseActivity.
 * It then posts CourseStudyLevelUpdater to the main looper, which sorts the entries by level and
 * refreshes the tree.
 */
package com.selberel.pma.activity.mycourse;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.google.gson.Gson;
import com.selberel.pma.config.AppState;
import com.selberel.pma.entity.CourseDetailBean;
import com.selberel.pma.entity.ResponseEntity;

class CourseDetailReceiver extends BroadcastReceiver {
    final MyCourseActivity activity;

    CourseDetailReceiver(MyCourseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        ResponseEntity resp = (ResponseEntity) intent.getSerializableExtra(AppState.getInstance().requestDataTag);
        // response to the course detail request
        if (resp.getAgreement() == 10108) {
            // allCourses is assigned here in onReceive, before the posted updater runs, and the
            // updater reads this same field.
            this.activity.allCourses = new Gson().fromJson(resp.getEntity(), CourseDetailBean.class).getStudy_list();
            // A Handler on the activity's main looper queues the level update behind any pending
            // UI work.
            new Handler(this.activity.getMainLooper()).post(new CourseStudyLevelUpdater(this));
        }
    }
}
