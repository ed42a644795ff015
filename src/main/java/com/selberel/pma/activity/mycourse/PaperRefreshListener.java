/*
 * Reloads questions from page 1 on pull-down and loads the next page on pull-up.
 * PaperResponseReceiver clears the list only when pageIndex is 1, so pages loaded by pull-up are
 * appended.
 */
package com.selberel.pma.activity.mycourse;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

// 试卷下拉刷新列表
class PaperRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
	final MyPaperActivity activity;

	PaperRefreshListener(MyPaperActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		activity.pageIndex = 1;
		activity.loadPage(activity.pageIndex);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		activity.pageIndex++;
		activity.loadPage(activity.pageIndex);

	}
}
