/*
 * Connects pull gestures on the error-question list to paging: pulling down reloads page 1 and
 * pulling up loads the page after the current one.
 */
package com.selberel.pma.activitynew;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/** 下拉刷新、上拉加载更多 */
class CollectErrorRefreshListener2 implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final CollectErrorEquestionActivity activity;

    CollectErrorRefreshListener2(CollectErrorEquestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Pulling down always restarts from the first page.
        activity.page = 1;
        activity.loadPage(activity.page);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // The page counter goes up before the request, so pulling up from page 2 loads page 3.
        activity.page++;
        activity.loadPage(activity.page);
    }
}
