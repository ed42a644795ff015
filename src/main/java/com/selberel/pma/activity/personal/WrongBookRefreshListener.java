/*
 * Starts WrongBookRefreshTask on a new thread when the pull-to-refresh list triggers, so the wait
 * happens off the UI thread.
 */
package com.selberel.pma.activity.personal;

import com.selberel.pma.tools.RTPullListView;

class WrongBookRefreshListener implements RTPullListView.OnRefreshListener {
    final WrongBookActivity activity;

    WrongBookRefreshListener(WrongBookActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        new Thread(new WrongBookRefreshTask(this)).start();
    }
}
