/*
 * Drives paging for the second collection screen's pull-to-refresh list. Pulling down resets the
 * activity's shared page counter to 1 and reloads, and pulling up increments that counter and
 * loads the next page.
 */
package com.selberel.pma.activitynew;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class CollectErrorRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
	final CollectErrorEquestionActivity1 activity;
	
	CollectErrorRefreshListener(CollectErrorEquestionActivity1 activity){
		this.activity = activity;
	}

	@Override
	public void onPullDownToRefresh(
			PullToRefreshBase<ListView> refreshView) {
		activity.page = 1;
		activity.loadPage(activity.page);

	}

	@Override
	public void onPullUpToRefresh(
			PullToRefreshBase<ListView> refreshView) {
		activity.page = activity.page + 1;
		activity.loadPage(activity.page);

	}

}
