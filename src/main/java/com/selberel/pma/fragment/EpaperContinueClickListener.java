/*
 * Handles a tap that resumes a paper from the PMATestFragment list. It works out the minutes left
 * from the paper's length and the time already used, then opens MyPaperActivity1 through start4
 * with the continue flag true, the fragment's courseId and the mycour_id extra from the host
 * activity's intent.
 */
package com.selberel.pma.fragment;

import android.view.View;

import com.selberel.pma.activity.mycourse.MyPaperActivity1;
import com.selberel.pma.entity.EpaperBean;

class EpaperContinueClickListener implements View.OnClickListener {
    final PMATestFragment.EpaperExpandAdapter adapter;
    final EpaperBean bean;

    EpaperContinueClickListener(PMATestFragment.EpaperExpandAdapter epaperExpandAdapter, EpaperBean child) {
        this.adapter = epaperExpandAdapter;
        this.bean = child;
    }

    @Override
    public void onClick(View v) {
        String time ="60";
        if(bean.getEpaper_timelen()==null
                ){
           time="60";
        }else{
            time=bean.getEpaper_timelen();
        }
        String haveTime = "0";
        if(bean.getHave_time()==null){
            haveTime = "0";
        }else{
            haveTime = bean.getHave_time();
        }
        // A null length counts as 60 and a null used time as 0. For example, length 90 with 85
        // used gives a remainder of 5, which is below 10, so restTime becomes 60; length 90 with
        // 20 used passes 70.
        Integer totalTime = Integer.valueOf(time);
        Integer havedTime = Integer.valueOf(haveTime);
        Integer remainder = totalTime - havedTime;
        String restTime = remainder+"";
        Integer value = Integer.valueOf(remainder);
        if(value<10){
            restTime = "60";
        }
        MyPaperActivity1.start4(
                adapter.context,
                bean.getEpaper_id(),
                bean.getEpaper_name(), bean.getStudy_plan_id(),
                adapter.fragment.courseId,
                restTime, true,
                adapter.fragment.activity.getIntent().getStringExtra("mycour_id")
        );


    }
}
