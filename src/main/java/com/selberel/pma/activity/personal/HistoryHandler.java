/*
 * Turns the delayed messages from the history refresh and load-more tasks into activity calls.
 * Message 1 requests history again with AppState's historyStepSize, message 2 calls loadMore, and
 * any other code is ignored.
 */
package com.selberel.pma.activity.personal;

import android.os.Handler;
import android.os.Message;

import com.selberel.pma.config.AppState;

/**
 * 下拉刷新,加载更多的响应处理器
 *
 * @ClassName: HistoryHandler
 */
class HistoryHandler extends Handler {
    final HistoryActivity activity;

    HistoryHandler(HistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 1:
                activity.requestHistory(AppState.getInstance().historyStepSize);
                break;
            case 2:
                activity.loadMore();
                break;
            default:
                break;
        }
    }

}
