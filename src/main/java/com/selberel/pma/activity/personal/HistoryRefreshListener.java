/*
 * Starts a HistoryRefreshTask thread, so the pull callback returns at once and the reload arrives
 * later as handler message 1.
 */
package com.selberel.pma.activity.personal;

import com.selberel.pma.tools.RTPullListView;

/**
 * 下拉刷新监听器
 *
 * @ClassName: HistoryRefreshListener
 */
class HistoryRefreshListener implements RTPullListView.OnRefreshListener {
    final HistoryActivity activity;

    HistoryRefreshListener(HistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        new Thread(new HistoryRefreshTask(this)).start();
    }
}
