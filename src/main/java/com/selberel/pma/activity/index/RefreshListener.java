/*
 * Pull-to-refresh handler for the comment list. Pulling down clears the list and reloads page 1
 * with mode 0 (replace). Pulling up requests the next page with mode 1 (append), for example page
 * 2 after page 1.
 */
package com.selberel.pma.activity.index;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class RefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    CoudetailsActivity activity;

    RefreshListener(CoudetailsActivity activity) {
        this.activity = activity;
    }

    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        activity.courseComments.clear();
        activity.currentPage = 1; /* refresh action */
        activity.mode = 0;
        activity.requestComments(activity.currentPage);
    }

    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // currentPage is raised before the request is sent.
        activity.currentPage++;
        activity.mode = 1;
        activity.requestComments(activity.currentPage);
    }
}
