/*
 * Dispatches the delayed messages sent by the message refresh and load-more tasks from their
 * worker threads. Message 1 requests messages again with AppState's messageStepSize, message 2
 * calls loadMore, and any other code is dropped.
 */
package com.selberel.pma.activity.personal;

import android.os.Handler;
import android.os.Message;

import com.selberel.pma.config.AppState;

/**
 * 下拉刷新,加载更多,界面响应处理器
 *
 * @ClassName: MessageHandler
 */
class MessageHandler extends Handler

{
    final MessageActivity activity;

    MessageHandler(MessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 1:
                activity.requestMessages(AppState.getInstance().messageStepSize);
                break;

            case 2:
                activity.loadMore();
                break;
            default:
                break;

        }
    }

}
