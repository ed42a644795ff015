/*
 * Connects pull gestures to paging of collected papers: pulling down reloads page 1 and pulling up
 * asks for the next page, both for the current course.
 */
package com.selberel.pma.activitynew;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/** 前后刷新 */
class CollectEpaperRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final CollectEpaperListActivity activity;

    CollectEpaperRefreshListener(CollectEpaperListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Resetting to 1 lets the reply with cur_page 1 clear the list before refilling it.
        activity.pageIndex = 1;
        activity.loadEpapers(activity.courseId, activity.pageIndex);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // The page is raised before the request, so a reply with no papers still leaves pageIndex
        // one higher.
        activity.pageIndex++;
        activity.loadEpapers(activity.courseId, activity.pageIndex);
    }
}
