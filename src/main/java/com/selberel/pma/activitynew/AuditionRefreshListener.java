/*
 * Turns pull-to-refresh gestures on the audition exercise list into page loads through
 * loadQuestions, using the activity's shared pageIndex.
 */
package com.selberel.pma.activitynew;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

//试听练习界面的刷新、翻页事件
class AuditionRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final AuditionExerciseActivity activity;

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        activity.pageIndex = 1;
        activity.loadQuestions(activity.pageIndex);
    }


    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // pageIndex is raised before the call, so the activity's field already names the page
        // being requested.
        activity.pageIndex++;
        activity.loadQuestions(activity.pageIndex);
    }


	AuditionRefreshListener(AuditionExerciseActivity auditionExerciseActivity) {
		activity = auditionExerciseActivity;
	}
}
