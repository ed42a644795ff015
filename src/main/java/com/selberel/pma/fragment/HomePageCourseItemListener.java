package com.selberel.pma.fragment;

import android.content.Intent;
import android.view.View;

import com.google.gson.Gson;
import com.selberel.pma.activity.index.CoudetailsActivity;
import com.selberel.pma.adapter.CourseExpandableAdapter;
import com.selberel.pma.config.AppState;
import com.selberel.pma.entity.CourseBean;
import com.selberel.pma.tools.CommonUtils;

/**
 * Course tap from the adapter's callback. Details open only once isLoggedIn is set, which
 * HomePageDataReceiver does after a successful login.
 */
class HomePageCourseItemListener implements CourseExpandableAdapter.OnCourseClickListener {
    final HomePageFragment fragment;

    HomePageCourseItemListener(HomePageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCourseClick(View view, CourseBean entity) {
        if (AppState.getInstance().isLoggedIn) {
            Intent intent = new Intent(fragment.activity, CoudetailsActivity.class);
            intent.putExtra("flag", 1);
            intent.putExtra("course_id", entity.getCourse_id());
            intent.putExtra("course", new Gson().toJson(entity, CourseBean.class));
            fragment.startActivity(intent);
        } else {
            // When isLoggedIn is not set, the login dialog is shown and no activity starts.
            CommonUtils.showLoginDialog(fragment.getActivity(), false);
        }
    }
}
