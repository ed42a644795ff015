/*
 * Sleeps two seconds on its own thread, then sends message 1 so MessageHandler requests
 * messageStepSize messages. An interrupt skips the message.
 */
package com.selberel.pma.activity.personal;

class MessageRefreshTask implements Runnable{
    final MessageRefreshListener listener;

    MessageRefreshTask(MessageRefreshListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(2000);
            listener.activity.handler.sendEmptyMessage(1);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
