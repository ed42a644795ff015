/*
 * Pull-to-refresh paging for the reply list. Each direction sets the page number and the pageIndex
 * flag that ReplayListUpdater reads, then asks the activity to load that page of replies for the
 * current question.
 */
package com.selberel.pma.activity.mycourse;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class ReplayRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final MyQuestionReplayActivity activity;

    ReplayRefreshListener(MyQuestionReplayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // pageIndex 0: the response replaces the list
        this.activity.currentPage = 1;
        this.activity.pageIndex = 0;
        this.activity.loadReplies(this.activity.questionId, this.activity.currentPage);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // pageIndex 1: the response is appended to the list
        this.activity.currentPage++;
        this.activity.pageIndex = 1;
        this.activity.loadReplies(this.activity.questionId, this.activity.currentPage);
    }
}
