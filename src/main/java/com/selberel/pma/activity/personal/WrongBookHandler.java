/*
 * Dispatches the delayed messages from the wrong-book refresh and load-more tasks onto the
 * handler's thread, where the activity's list can be touched.
 */
package com.selberel.pma.activity.personal;

import android.os.Handler;
import android.os.Message;

import com.selberel.pma.config.AppState;

class WrongBookHandler extends Handler {
    final WrongBookActivity activity;

    WrongBookHandler(WrongBookActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // What 1 reloads a page with wrongbookStepSize, what 2 calls loadMore, and any other value
        // does nothing.
        switch(msg.what){
            case 1: //刷新
                activity.loadPage(AppState.getInstance().wrongbookStepSize);
                break;
            case 2: //加载更多
                activity.loadMore();
                break;
        }
    }
}
