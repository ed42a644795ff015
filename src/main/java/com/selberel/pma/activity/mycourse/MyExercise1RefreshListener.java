/*
 * Pages the exercise list. Pulling down resets pageIndex to 1, pulling up adds one to it, and both
 * load that page. The receiver clears the questions only when pageIndex is 1.
 */
package com.selberel.pma.activity.mycourse;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class MyExercise1RefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {

	MyExercise1RefreshListener(MyExerciseActivity1 activity) {
		this.activity = activity;
	}

	final MyExerciseActivity1 activity;

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		this.activity.pageIndex = 1;
		this.activity.loadQuestions(this.activity.pageIndex);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		this.activity.pageIndex += 1;
		this.activity.loadQuestions(this.activity.pageIndex);
	}

}
