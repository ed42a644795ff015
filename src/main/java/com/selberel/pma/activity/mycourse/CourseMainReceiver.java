/*
 * Handles the my-course list response (code 10099). A parsed MyCourseBean with a non-null course
 * list replaces the activity's courses, and an adapter refresh is posted to the main looper. Every
 * broadcast, whatever its code, ends the pull-to-refresh state.
 */
package com.selberel.pma.activity.mycourse;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.google.gson.Gson;
import com.selberel.pma.config.AppState;
import com.selberel.pma.entity.MyCourseBean;
import com.selberel.pma.entity.ResponseEntity;

class CourseMainReceiver extends BroadcastReceiver {
    final MyCourseMainActivity activity;

    CourseMainReceiver(MyCourseMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        ResponseEntity resp = (ResponseEntity) intent.getSerializableExtra(AppState.getInstance().requestDataTag);
        // response to the my course list request
        if (resp.getAgreement() == 10099) {
            MyCourseBean myCourseBean = new Gson().fromJson(resp.getEntity(), MyCourseBean.class);
            // A null bean or null list leaves the previous courses on screen, while an empty list
            // still replaces them.
            if (!(myCourseBean == null || myCourseBean.getPma_course_list() == null)) {
                this.activity.courses = myCourseBean.getPma_course_list();
                new Handler(this.activity.getMainLooper()).post(new CourseMainNotifyRunnable(this));
            }
        }
        // This runs for every response, including other codes and failed parses, so the refresh
        // indicator is released even when nothing was updated.
        this.activity.listView.onRefreshComplete();
    }
}
