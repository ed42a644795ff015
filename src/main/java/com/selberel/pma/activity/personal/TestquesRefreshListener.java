/*
 * Pull-down handler: it hands the two-second wait to a TestquesRefreshTask on a new thread, off
 * the UI thread.
 */
package com.selberel.pma.activity.personal;

import com.selberel.pma.tools.RTPullListView;

class TestquesRefreshListener implements RTPullListView.OnRefreshListener {
	final Collection_TestquesActivity activity;
	TestquesRefreshListener(Collection_TestquesActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
		new Thread(new TestquesRefreshTask(this)).start();// 使用线程技术实现加载耗时
	}

}
