/*
 * Sleeps one second on whatever thread runs it, then sends the adapter's handler a message with
 * what set to 1000; an interrupt during the sleep prints the trace and sends nothing.
 */
package com.selberel.pma.adapter;

import android.os.Message;

/**
 * 发送文本及图片刷新请求实现类
 *
 */
class DelayedRefreshRunnable implements Runnable {

    final WrongQuestionAdapter2 adapter;

    DelayedRefreshRunnable(WrongQuestionAdapter2 adapter) {
        this.adapter = adapter;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(1000);
            Message msg = new Message();
            msg.what = 1000;
            adapter.handler.sendMessage(msg);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

}
