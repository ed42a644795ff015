/*
 * Pull-to-refresh callbacks for the error book list. Pulling down reloads from page 1, and pulling
 * up advances the activity's shared currentPage and loads that page.
 */
package com.selberel.pma.activitynew;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class ErrorBookRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView>{
    final LookErrorBookActivity activity;
    ErrorBookRefreshListener(LookErrorBookActivity activity){this.activity=activity;}
    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        activity.currentPage=1;
        activity.loadPage(activity.currentPage);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // The page is bumped before loading, e.g. from 2 to 3, and then page 3 is requested.
        activity.currentPage += 1;
        activity.loadPage(activity.currentPage);
    }
}
