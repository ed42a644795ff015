/*
 * Opens a search popup over the history screen's course list, given its title view; the chosen
 * course goes to CourseSelectHandler, which reloads the history for it.
 */
package com.selberel.pma.activitynew;

import android.view.View;

import com.selberel.pma.view.SearchPopupWindow;

//选择课程历史记录课程选择
class CourseSelectClickListener implements View.OnClickListener {
    final PMAHistoryActivity activity;

    @Override
    public void onClick(View v) {
        new SearchPopupWindow<>(this.activity, this.activity.courses, this.activity.titleName, new CourseSelectHandler(this)).show();
    }


	CourseSelectClickListener(PMAHistoryActivity pMAHistoryActivity) {
		activity = pMAHistoryActivity;
	}
}
