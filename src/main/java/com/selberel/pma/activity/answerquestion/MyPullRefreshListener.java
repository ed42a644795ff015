/*
 * Starts a new thread running MyRefreshRunnable whenever the pull-to-refresh list asks to refresh;
 * the runnable reaches the activity through this listener's field.
 */
package com.selberel.pma.activity.answerquestion;

import com.selberel.pma.tools.RTPullListView;

/**下拉刷新监听
 */
class MyPullRefreshListener implements RTPullListView.OnRefreshListener {

	final MyQuestionListActivity activity;
	
	MyPullRefreshListener(MyQuestionListActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onRefresh() {
		new Thread(new MyRefreshRunnable(this)).start();
	}

}
