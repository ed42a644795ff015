/*
 * Shows the footer spinner, then starts a MessageLoadMoreTask thread that, after a delay, sends
 * message 2 so MessageHandler calls loadMore.
 */
package com.selberel.pma.activity.personal;

import android.view.View;

class MessageLoadMoreListener implements View.OnClickListener{
    final MessageActivity activity;

    MessageLoadMoreListener(MessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.footerProgress.setVisibility(View.VISIBLE);
        new Thread(new com.selberel.pma.activity.personal.MessageLoadMoreTask(this)).start();
    }
}
