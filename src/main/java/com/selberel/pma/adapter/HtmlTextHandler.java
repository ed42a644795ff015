package com.selberel.pma.adapter;

import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.widget.TextView;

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
        // msg.what as text is the key into textViews, contents and imageGetters; a what of 1000
        // reads key "1000".
        String index = msg.what + "";
        ((TextView) adapter.textViews.get(index)).setText(Html.fromHtml((String) adapter.contents.get(index),
                (Html.ImageGetter) adapter.imageGetters.get(index), null));
    }
}
