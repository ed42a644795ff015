/*
 * Answers a pull-to-refresh by starting a MessageRefreshTask thread, which later sends message 1
 * to reload.
 */
package com.selberel.pma.activity.personal;

import com.selberel.pma.tools.RTPullListView;

class MessageRefreshListener implements RTPullListView.OnRefreshListener{
    final MessageActivity activity;

    MessageRefreshListener(MessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        new Thread(new MessageRefreshTask(this)).start();
    }
}
