/*
 * Handles a tap that starts a paper fresh. It takes the paper length as the time limit and opens
 * MyPaperActivity1 through start4 with the continue flag false.
 */
package com.selberel.pma.fragment;

import android.view.View;

import com.selberel.pma.activity.mycourse.MyPaperActivity1;
import com.selberel.pma.entity.EpaperBean;

class EpaperStartClickListener implements View.OnClickListener {
    final PMATestFragment.EpaperExpandAdapter adapter;
    final EpaperBean bean;

    EpaperStartClickListener(PMATestFragment.EpaperExpandAdapter epaperExpandAdapter, EpaperBean child) {
        this.adapter = epaperExpandAdapter;
        this.bean = child;
    }

    @Override
    public void onClick(View v) {
        String time = "0";
        if(bean.getEpaper_timelen()==null
                ){
            time = "0";
        }else{
            time = bean.getEpaper_timelen();
        }
        Integer value = Integer.valueOf(time);
        // Any length under 10, including a null length read as 0, is replaced by 60; for example,
        // 5 becomes 60 while 45 is passed unchanged.
        if(value<10){
            time = "60";
        }
        MyPaperActivity1.start4(
                adapter.context,
                bean.getEpaper_id(),
                bean.getEpaper_name(),
                bean.getStudy_plan_id(),
                adapter.fragment.courseId,
                time, false,
                adapter.fragment.activity.getIntent().getStringExtra("mycour_id")
        );
    }
}
