/*
 * Maps the list's pull gestures to comment page loads. Pulling down reloads from page 1, and
 * pulling up asks MyCommentActivity.loadComments for the next page.
 */
package com.selberel.pma.activity.mycourse;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

// 下拉刷新列表点击事件
class CommentRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
	final MyCommentActivity activity;

	CommentRefreshListener(MyCommentActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		activity.pageIndex = 1;
		// Both fields are set before loadComments, which receives only the page number: pageCount
		// is 0 for a pull-down and 1 for a pull-up.
		activity.pageCount = 0;
		activity.loadComments(activity.pageIndex);

	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		activity.pageIndex = activity.pageIndex + 1;
		activity.pageCount = 1;
		activity.loadComments(activity.pageIndex);
	}
}
