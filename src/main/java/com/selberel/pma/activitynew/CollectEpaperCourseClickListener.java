/*
 * Opens a popup listing the activity's courses, anchored to the title text; the chosen course is
 * handled by CollectEpaperCourseSelectListener.
 */
package com.selberel.pma.activitynew;

import android.view.View;

import com.selberel.pma.view.SearchPopupWindow;

/** 课程分类 */
class CollectEpaperCourseClickListener implements View.OnClickListener {
    final CollectEpaperListActivity activity;

    CollectEpaperCourseClickListener(CollectEpaperListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The list passed in is whatever the course reply last stored on the activity.
        new SearchPopupWindow<>(activity, activity.courses, activity.titleText, new CollectEpaperCourseSelectListener(this)).show();
    }
}
