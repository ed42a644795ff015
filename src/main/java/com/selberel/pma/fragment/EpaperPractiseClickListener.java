/*
 * Handles a tap that opens practice mode for a paper. It computes the remaining time as the paper
 * length minus the time used and starts PractiseLookExercisesActivity with the flag true, the
 * fragment's courseId and the host intent's mycour_id.
 */
package com.selberel.pma.fragment;

import android.view.View;

import com.selberel.pma.activitynew.PractiseLookExercisesActivity;
import com.selberel.pma.entity.EpaperBean;

class EpaperPractiseClickListener implements View.OnClickListener {
    final PMATestFragment.EpaperExpandAdapter adapter;
    final EpaperBean bean;

    EpaperPractiseClickListener(PMATestFragment.EpaperExpandAdapter epaperExpandAdapter, EpaperBean child) {
        this.adapter = epaperExpandAdapter;
        this.bean  = child;
    }

    @Override
    public void onClick(View v) {
        String time = "0";
        if(bean.getEpaper_timelen()==null){
            time="0";
        }else{
            time=bean.getEpaper_timelen();
        }
        String haveTime = "0";
        if(bean.getHave_time()==null){
            haveTime = "0";
        }else{
            haveTime = bean.getHave_time();
        }
        Integer totalTime = Integer.valueOf(time);
        Integer havedTime = Integer.valueOf(haveTime);
        // Unlike the start and continue listeners, this one applies no floor of 10, and a null
        // length counts as 0, so a null length with 15 used passes -15.
        Integer remainder = totalTime - havedTime;
        String restTime = remainder+"";
        PractiseLookExercisesActivity.start(
                adapter.context,
                bean.getEpaper_id(),
                bean.getEpaper_name(),
                bean.getStudy_plan_id(),
                adapter.fragment.courseId,
                restTime,
                true,
                adapter.fragment.activity.getIntent().getStringExtra("mycour_id")
        );
    }
}
