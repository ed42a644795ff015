/*
 * Pages the plain exercise list. A pull down sets currentPage to 1 and a pull up adds one to it,
 * then the matching page is loaded. The receiver clears the questions only when currentPage is 1.
 */
package com.selberel.pma.activity.mycourse;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class MyExerciseRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {

	MyExerciseRefreshListener(MyExerciseActivity activity) {
		this.activity = activity;
	}

	final MyExerciseActivity activity;

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		this.activity.currentPage = 1;
		this.activity.loadQuestions(this.activity.currentPage);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		this.activity.currentPage += 1;
		this.activity.loadQuestions(this.activity.currentPage);
	}

}
