/*
 * Load-more click: the progress bar is shown immediately, and a TestquesLoadTask on a new thread
 * performs the delayed load.
 */
package com.selberel.pma.activity.personal;

import android.view.View;

class TestquesLoadClickListener implements View.OnClickListener {
	final Collection_TestquesActivity activity;
	TestquesLoadClickListener(Collection_TestquesActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		activity.progressBar.setVisibility(View.VISIBLE);
		//启动线程延时加载
		new Thread(new TestquesLoadTask(this)).start();
	}

}
