/*
 * When the pull-to-refresh list triggers, starts CollectionCourseRefreshTask on a new thread,
 * which returns to the UI through the activity's handler.
 */
package com.selberel.pma.activity.personal;

import com.selberel.pma.tools.RTPullListView;

class CollectionCourseRefreshListener implements RTPullListView.OnRefreshListener {
    final Collection_CourseActivity activity;

    CollectionCourseRefreshListener(Collection_CourseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        new Thread(new CollectionCourseRefreshTask(this)).start();
    }
}
