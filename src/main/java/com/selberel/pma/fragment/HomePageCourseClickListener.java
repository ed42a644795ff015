/*
 * Reacts to a child tap in the home page course list by looking up the CourseBean in the
 * fragment's adapter. It then either opens that course's detail screen or posts an EventBus event.
 */
package com.selberel.pma.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;

import com.google.gson.Gson;
import com.selberel.pma.activity.index.CoudetailsActivity;
import com.selberel.pma.entity.CourseBean;
import com.selberel.pma.tools.CourseStatusHolder;

class HomePageCourseClickListener implements ExpandableListView.OnChildClickListener {
    final HomePageFragment fragment;

    HomePageCourseClickListener(HomePageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        CourseBean course = (CourseBean) this.fragment.adapter.getChild(groupPosition, childPosition);
        // A null mycour_id opens CoudetailsActivity with flag 1, the course id and the course as
        // Gson JSON. Otherwise, a CourseStatusHolder with HAS_BUY_COURSE is posted to the default
        // EventBus instead.
        if (course.getMycour_id() == null) {
            Intent intent = new Intent(fragment.activity, CoudetailsActivity.class);
            intent.putExtra("flag", 1);
            intent.putExtra("course_id", course.getCourse_id());
            intent.putExtra("course", new Gson().toJson(course, CourseBean.class));
            fragment.startActivity(intent);
        } else {
            de.greenrobot.event.EventBus.getDefault().post(new CourseStatusHolder(CourseStatusHolder.CourseState.HAS_BUY_COURSE));
        }
        return false;
    }
}
