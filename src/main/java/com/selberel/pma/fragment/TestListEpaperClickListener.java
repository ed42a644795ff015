/*
 * Starts a paper from TestListActivity's list by opening MyPaperActivity1 through start4 with the
 * continue flag false, the activity's courseId and the mycour_id extra from the activity's intent.
 */
package com.selberel.pma.fragment;

import android.view.View;

import com.selberel.pma.activity.mycourse.MyPaperActivity1;
import com.selberel.pma.entity.EpaperBean;

class TestListEpaperClickListener implements View.OnClickListener {
    final TestListActivity.EpaperExpandableAdapter adapter;
    final EpaperBean bean;

    TestListEpaperClickListener(TestListActivity.EpaperExpandableAdapter epaperExpandableAdapter, EpaperBean child) {
        this.adapter = epaperExpandableAdapter;
        this.bean = child;
    }

    @Override
    public void onClick(View v) {
        String timeStr;
        if (this.bean.getEpaper_timelen() == null) {
            timeStr = "0";
        } else {
            timeStr = this.bean.getEpaper_timelen();
        }
        Integer time = Integer.valueOf(Integer.parseInt(timeStr));
        // A null length counts as 0, and any length under 10 becomes 60; for example, 8 gives 60
        // while 30 is passed as 30.
        if (time.intValue() < 10) {
            timeStr = "60";
        }
        MyPaperActivity1.start4(this.adapter.context, this.bean.getEpaper_id(), this.bean.getEpaper_name(), this.bean.getStudy_plan_id(), this.adapter.activity.courseId, timeStr, false, this.adapter.activity.getIntent().getStringExtra("mycour_id"));
    }
}
