/*
 * Pull-down handler: it starts a TestpaperRefreshTask on a new thread, so the two-second wait does
 * not hold the UI thread.
 */
package com.selberel.pma.activity.personal;

import com.selberel.pma.tools.RTPullListView;

class TestpaperRefreshListener implements RTPullListView.OnRefreshListener {
	final Collection_TestpaperActivity activity;
	TestpaperRefreshListener(Collection_TestpaperActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
		new Thread(new TestpaperRefreshTask(this)).start();// 使用线程技术实现加载耗时
	}

}
