package com.selberel.pma.adapter;

import android.os.Message;

/**
 * Waits one second and then posts a message to the adapter's handler.
 */
class DelayedRefreshRunnable3
    implements Runnable
{

    final WrongQuestionAdapter adapter;

    DelayedRefreshRunnable3(WrongQuestionAdapter wrongquestionadapter)
    {
        adapter = wrongquestionadapter;
    }

    @Override
    public void run()
    {
        try
        {
            // Blocks the thread running it, so it must not run on the UI thread.
            Thread.sleep(1000L);
            Message message = new Message();
            message.what = 0x3e8;
            adapter.handler.sendMessage(message);
            return;
        }
        catch (InterruptedException interruptedexception)
        {
            // When interrupted, no message is sent.
            interruptedexception.printStackTrace();
        }
    }
}
