/*
 * On a load-more click, shows the activity's progress bar at once and starts
 * CollectionCourseLoadMoreTask on a new thread, which later asks the handler to load more.
 */
package com.selberel.pma.activity.personal;

import android.view.View;

class CollectionCourseLoadMoreListener implements View.OnClickListener {
    final Collection_CourseActivity activity;

    CollectionCourseLoadMoreListener(Collection_CourseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.progressBar.setVisibility(View.VISIBLE);
        new Thread(new CollectionCourseLoadMoreTask(this)).start();
    }
}
