/*
 * Handles a pull-to-refresh by starting a MyNotesRefreshTask thread, so the callback returns at
 * once and the reload comes later through handler message 1.
 */
package com.selberel.pma.activity.personal;

import com.selberel.pma.tools.RTPullListView;

/**
 * 下拉刷新监听器
 *
 * @ClassName: MyNotesRefreshListener
 */
class MyNotesRefreshListener implements RTPullListView.OnRefreshListener {
    final MyNotesActivity activity;

    MyNotesRefreshListener(MyNotesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        new Thread(new com.selberel.pma.activity.personal.MyNotesRefreshTask(this)).start();
    }
}
