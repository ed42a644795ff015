/*
 * Maps message 1 to loadNotes with courseCollectStepSize and message 2 to loadMore. The messages
 * come from MyNotesRefreshTask and MyNotesLoadMoreTask after their delays, and any other code is
 * ignored.
 */
package com.selberel.pma.activity.personal;

import android.os.Handler;
import android.os.Message;

import com.selberel.pma.config.AppState;

/**
 * 下拉刷新,加载更多处理器
 *
 * @ClassName: MyNotesHandler
 */
class MyNotesHandler extends Handler {
    final MyNotesActivity activity;

    MyNotesHandler(MyNotesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 1:
                activity.loadNotes(AppState.getInstance().courseCollectStepSize);
                break;
            case 2:
                activity.loadMore();
                break;
            default:
                break;
        }
    }
}
