/*
 * Delete action for one reply in a reply list. A click shows a short toast and shows a progress
 * indicator with the app's standard requesting text. It then builds a RequestTask for the
 * delete-reply endpoint, carrying the reply's id.
 */
package com.selberel.pma.adapter;

import android.view.View;

import com.selberel.pma.config.ApiManager;
import com.selberel.pma.config.AppState;
import com.selberel.pma.config.AppUtils;
import com.selberel.pma.entity.QuesReplyBean;
import com.selberel.pma.tools.RequestTask;
import com.selberel.pma.view.ProgressHelper;

class ReplyDeleteListener implements View.OnClickListener {
    final QuestionReplyAdapter owner;
    final QuesReplyBean reply;

    ReplyDeleteListener(QuestionReplyAdapter owner, QuesReplyBean reply) {
        this.owner = owner;
        this.reply = reply;
    }

    public void onClick(View view) {
        AppUtils.showToast(this.owner.activity, "删除");
        // A fresh bean is built, so reply_id is the only field this code sets on the request.
        QuesReplyBean request = new QuesReplyBean();
        request.setReply_id(this.reply.getReply_id());
        ProgressHelper.showProgress(AppState.getInstance().requestingMsg, this.owner.activity);
        new RequestTask(this.owner.activity, ApiManager.getInstance().deleteEquestionReply, request);
    }
}
