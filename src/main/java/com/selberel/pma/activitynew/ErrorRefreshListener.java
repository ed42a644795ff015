/*
 * Drives paging for the wrong-answer book list through loadWrongBooks. Pulling down resets curPage
 * to 1; pulling up increments it first, so after pages 1 and 2 the next pull up requests page 3.
 */
package com.selberel.pma.activitynew;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

//错题本事件监听的刷新 翻页功能 
class ErrorRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final PMAErrorActivity activity;

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        this.activity.curPage = 1;
        this.activity.loadWrongBooks(this.activity.curPage);
    }


    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        this.activity.curPage++;
        this.activity.loadWrongBooks(this.activity.curPage);
    }


	ErrorRefreshListener(PMAErrorActivity pMAErrorActivity) {
		activity = pMAErrorActivity;
	}
}
