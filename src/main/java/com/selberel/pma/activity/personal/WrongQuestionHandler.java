/*
 * Runs on the handler's thread, turning the delayed messages from the wrong-question refresh and
 * load-more tasks into calls on WrongQuestionActivity.
 */
package com.selberel.pma.activity.personal;

import android.os.Handler;
import android.os.Message;

import com.selberel.pma.config.AppState;

class WrongQuestionHandler extends Handler {
    final WrongQuestionActivity activity;

    WrongQuestionHandler(WrongQuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // What 1 reloads a page with wrongquestionStepSize, what 2 calls loadMore, and any other
        // value does nothing.
        switch(msg.what){
            case 1: //刷新
                activity.loadPage(AppState.getInstance().wrongquestionStepSize);
                break;
            case 2: //加载更多
                activity.loadMore();
                break;
        }
    }
}
