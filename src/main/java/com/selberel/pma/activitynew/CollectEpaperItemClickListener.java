/*
 * Opens a paper from the collected list: it takes the tapped entry, fills in a missing time length
 * and starts the paper screen with its ids and the current course.
 */
package com.selberel.pma.activitynew;

import android.view.View;
import android.widget.AdapterView;

import com.selberel.pma.activity.mycourse.MyPaperActivity1;
import com.selberel.pma.entity.CollectEpaperBean;

/** 点击收藏的试卷，打开试卷页面 */
class CollectEpaperItemClickListener implements AdapterView.OnItemClickListener {
    final CollectEpaperListActivity activity;

    CollectEpaperItemClickListener(CollectEpaperListActivity activity) {
        this.activity = activity;
    }

    @SuppressWarnings("rawtypes")
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row id, not the position, indexes epapers, so this needs the adapter's item id to
        // equal the list index.
        CollectEpaperBean epaper = activity.epapers.get((int) id);
        // A null time length is sent as "0" so the paper screen always receives a value.
        String timelen = epaper.getEpaper_timelen() == null ? "0" : epaper.getEpaper_timelen();
        // The course id comes from the activity's current filter, not from the paper, and the flag
        // passed is always false.
        MyPaperActivity1.start4(activity, epaper.getEpaper_id(), epaper.getEpaper_name(), epaper.getStudy_plan_id(), activity.courseId, timelen, false, epaper.getMycour_id());
    }
}
