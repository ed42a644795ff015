/*
 * Renders stored HTML into a title view on the handler's thread. It combines the TextView, HTML
 * source and image getter that the adapter keeps under the same key.
 */
package com.selberel.pma.adapter;

import android.os.Handler;
import android.os.Message;
import android.text.Html;

class HtmlTextHandler3 extends Handler
{

    final WrongQuestionAdapter adapter;

    HtmlTextHandler3(WrongQuestionAdapter adapter)
    {
        this.adapter = adapter;
    }

    @Override
    public void handleMessage(Message message)
    {
        super.handleMessage(message);
        // message.what becomes the string key, so what=1000 reads all three maps under "1000".
        // titleViews must hold that key, or calling setText on the missing view throws.
        String key = "" + message.what;
        adapter.titleViews.get(key).setText(Html.fromHtml(adapter.contents.get(key), adapter.imageGetters.get(key), null));
    }
}
