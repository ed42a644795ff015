/*
 * Blocks for one second and then sends a message with what set to 1000 to the adapter's handler.
 * It should run on a worker thread, because the sleep would freeze a UI thread.
 */
package com.selberel.pma.adapter;

import android.os.Message;

class DelayedRefreshRunnable3
    implements Runnable
{

    final WrongQuestionAdapter adapter;

    DelayedRefreshRunnable3(WrongQuestionAdapter adapter)
    {
        this.adapter = adapter;
    }

    @Override
    public void run()
    {
        try
        {
            Thread.sleep(1000L);
            Message message = new Message();
            message.what = 1000;
            adapter.handler.sendMessage(message);
            return;
        }
        catch (InterruptedException e)
        {
            e.printStackTrace();
        }
    }
}
