/*
 * Shows the footer spinner at once, then starts a HistoryLoadMoreTask thread that later sends
 * message 2 so HistoryHandler calls loadMore.
 */
package com.selberel.pma.activity.personal;

import android.view.View;

/**
 * 加载更多,加载监听器
 *
 * @ClassName: HistoryLoadMoreListener
 */
class HistoryLoadMoreListener implements View.OnClickListener {
    final HistoryActivity activity;

    HistoryLoadMoreListener(HistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.footerProgress.setVisibility(View.VISIBLE);
        new Thread(new HistoryLoadMoreTask(this)).start();
    }
}
