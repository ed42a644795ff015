/*
 * Opens a course popup anchored to the title text; the chosen course is applied by
 * CollectErrorCourseSelectListener, which reloads the questions.
 */
package com.selberel.pma.activitynew;

import android.view.View;

import com.selberel.pma.view.SearchPopupWindow;

/** 选择课程列表 */

class CollectErrorCourseClickListener implements View.OnClickListener {
    final CollectErrorEquestionActivity activity;

    CollectErrorCourseClickListener(CollectErrorEquestionActivity activity) {
        this.activity = activity;
    }

    /**
     * The popup shows whatever course list the activity holds when it is pressed.
     */
    @Override
    public void onClick(View v) {
        // 打开 列表 重新 加载 数据
        new SearchPopupWindow<>(activity, activity.courses, activity.titleName, new CollectErrorCourseSelectListener(this)).show();
    }
}
