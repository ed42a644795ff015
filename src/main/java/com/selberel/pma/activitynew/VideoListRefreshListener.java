/*
 * Pull-to-refresh callbacks for the collected video list. Pulling down restarts at page 1 for the
 * current course, and pulling up increments currentPage and requests that page.
 */
package com.selberel.pma.activitynew;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class VideoListRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView>{
    private final CollectVideoListActivity activity;
    VideoListRefreshListener(CollectVideoListActivity activity){this.activity=activity;}
    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        activity.currentPage = 1;
        activity.requestVideoList(activity.courseId,activity.currentPage);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // E.g. after page 2 a pull-up requests page 3, and VideoListReceiver appends that reply
        // because its page is not 1.
        activity.currentPage++;
        activity.requestVideoList(activity.courseId,activity.currentPage);
    }
}
