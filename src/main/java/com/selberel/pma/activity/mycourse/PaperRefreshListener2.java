/*
 * Drives paging of the paper's question list. Pulling down restarts at page 1; pulling up advances
 * currentPage and loads that page.
 */
package com.selberel.pma.activity.mycourse;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class PaperRefreshListener2 implements PullToRefreshBase.OnRefreshListener2<ListView> {

    final MyPaperActivity1 activity;
    PaperRefreshListener2(MyPaperActivity1 a){activity = a;}

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        activity.currentPage = 1;
        activity.loadPage(activity.currentPage);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // The page is incremented before loading. PaperResponseReceiver2 clears the list only when
        // the page is 1, so later pages append to it.
        activity.currentPage++;
        activity.loadPage(activity.currentPage);
    }
}
