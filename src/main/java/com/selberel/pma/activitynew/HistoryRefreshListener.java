/*
 * Pages the watch history list for the selected course. Pulling down resets curPage to 1, pulling
 * up increments it, and both call loadHistory with the activity's current courseId.
 */
package com.selberel.pma.activitynew;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

//课程历史视频 记录刷新事件
class HistoryRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final PMAHistoryActivity activity;

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        this.activity.curPage = 1;
        this.activity.loadHistory(this.activity.courseId, this.activity.curPage);
    }


    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // curPage advances before the request, for example from 2 to 3, whatever the response
        // turns out to be.
        this.activity.curPage++;
        this.activity.loadHistory(this.activity.courseId, this.activity.curPage);
    }


	HistoryRefreshListener(PMAHistoryActivity pMAHistoryActivity) {
		activity = pMAHistoryActivity;
	}
}
