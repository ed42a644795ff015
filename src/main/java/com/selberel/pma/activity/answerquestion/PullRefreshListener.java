/*
 * On each pull-to-refresh, starts a new thread running RefreshRunnable, which reaches
 * QuestionListActivity through this listener.
 */
package com.selberel.pma.activity.answerquestion;

import com.selberel.pma.tools.RTPullListView;

/**下拉刷新监听
 */
class PullRefreshListener implements RTPullListView.OnRefreshListener {

	final QuestionListActivity activity;
	
	PullRefreshListener(QuestionListActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onRefresh() {
		new Thread(new RefreshRunnable(this)).start();
	}

}
