/*
 * Starts WrongQuestionRefreshTask on a new thread when the pull-to-refresh list triggers, so the
 * wait happens off the UI thread.
 */
package com.selberel.pma.activity.personal;

import com.selberel.pma.tools.RTPullListView;

class WrongQuestionRefreshListener implements RTPullListView.OnRefreshListener {
    final WrongQuestionActivity activity;

    WrongQuestionRefreshListener(WrongQuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        new Thread(new WrongQuestionRefreshTask(this)).start();
    }
}
