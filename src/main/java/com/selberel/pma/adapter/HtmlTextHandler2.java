/*
 * Renders stored HTML into a title view on the handler's thread. The message's what number, turned
 * into a string, is the one key for the adapter's titleViews, contentCache and imageGetters maps.
 * For example, a what of 5 reads entry "5" from each.
 */
package com.selberel.pma.adapter;

import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.widget.TextView;

class HtmlTextHandler2 extends Handler {
    final ExerciseAdapter2 adapter;

    HtmlTextHandler2(ExerciseAdapter2 adapter) {
        this.adapter = adapter;
    }

    public void handleMessage(Message message) {
        super.handleMessage(message);
        String key = "" + message.what;
        TextView textView = this.adapter.titleViews.get(key);
        textView.setText(Html.fromHtml(this.adapter.contentCache.get(key), this.adapter.imageGetters.get(key), null));
    }
}
