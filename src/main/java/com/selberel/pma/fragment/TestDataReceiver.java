package com.selberel.pma.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.google.gson.Gson;
import com.selberel.pma.config.AppState;
import com.selberel.pma.entity.CourseBean;
import com.selberel.pma.entity.CourseListBean;
import com.selberel.pma.view.ProgressHelper;

import java.util.List;

/**
 * Routes TestFragment broadcasts by intent action, compared against action strings held in
 * AppState. The course list action refills the fragment's courses, the login action shows the
 * nickname and the exit action shows the logged-out label.
 */
class TestDataReceiver extends BroadcastReceiver {
    final TestFragment fragment;

    TestDataReceiver(TestFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        ProgressHelper.dismissProgress();
        String action = intent.getAction();
        if (action.equals(AppState.getInstance().oneFlagB)) {
            // The course JSON arrives as the "data" string extra rather than as a ResponseEntity,
            // unlike the other receivers.
            CourseListBean courseList = new Gson().fromJson(intent.getStringExtra("data"), CourseListBean.class);
            List<CourseBean> courses = courseList.getCourse_list();
            // The fragment list is cleared first, so an empty or null reply leaves it empty. The
            // adapter is only given the list when there are courses.
            this.fragment.courses.clear();
            if (courses != null && courses.size() > 0) {
                this.fragment.courses.addAll(courses);
                this.fragment.adapter.setCourses(this.fragment.courses);
                courses.clear();
            }
        } else if (action.equals(AppState.getInstance().loginSuccess)) {
            if (AppState.getInstance().isLoggedIn) {
                this.fragment.statusText.setText(AppState.getInstance().memberNickname);
            }
        } else if (action.equals(AppState.getInstance().exitSuccess) && !AppState.getInstance().isLoggedIn) {
            this.fragment.statusText.setText("未登录");
        }
    }
}
