/*
 * Turns each message's what into a string key and renders the HTML stored under that key in
 * adapter.contents into the matching text view, using that key's image getter; a what of 1000 uses
 * key "1000".
 */
package com.selberel.pma.adapter;

import android.os.Handler;
import android.os.Message;
import android.text.Html;

/**
 * 文本处理
 *
 */
class HtmlTextHandler extends Handler {
    final WrongQuestionAdapter2 adapter;

    HtmlTextHandler(WrongQuestionAdapter2 adapter) {
        this.adapter = adapter;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        String index = msg.what + "";
        adapter.textViews.get(index).setText(Html.fromHtml(adapter.contents.get(index),
                adapter.imageGetters.get(index), null));
    }
}
