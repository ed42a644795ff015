/*
 * Refreshes SearchActivity's results when a getSearchCourseSuccess broadcast arrives. It reloads
 * every course stored by SearchCourseDao, passes that list to courseAdapter and hides the progress
 * dialog; other actions are ignored.
 */
package com.selberel.pma.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.selberel.pma.config.AppState;
import com.selberel.pma.db.SearchCourseDao;
import com.selberel.pma.view.ProgressHelper;

class SearchRefreshReceiver extends BroadcastReceiver {
    final SearchActivity activity;

    SearchRefreshReceiver(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (action.equals(AppState.getInstance().getSearchCourseSuccess)) {
            // The null check covers the first result, when no list exists yet; otherwise the old
            // list is emptied before the new one replaces it.
            if (activity.courses != null) {
                activity.courses.clear();
            }
            activity.courses = SearchCourseDao.getInstance().getAllCourses();
            activity.courseAdapter.setCourses(activity.courses);
            ProgressHelper.dismissProgress();
        }
    }
}
