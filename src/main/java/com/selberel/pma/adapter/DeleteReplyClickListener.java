/*
 * Handles a tap on a reply's delete button. It shows a fixed toast, opens the progress indicator
 * with the shared requesting message, and creates a RequestTask for the deleteEquestionReply
 * endpoint.
 */
package com.selberel.pma.adapter;

import android.view.View;

import com.selberel.pma.config.ApiManager;
import com.selberel.pma.config.AppState;
import com.selberel.pma.config.AppUtils;
import com.selberel.pma.entity.QuesReplyBean;
import com.selberel.pma.tools.RequestTask;
import com.selberel.pma.view.ProgressHelper;

class DeleteReplyClickListener
    implements android.view.View.OnClickListener
{

    final QuestionAdapter adapter;
    final QuesReplyBean reply;

    DeleteReplyClickListener(QuestionAdapter adapter, QuesReplyBean reply)
    {
        this.adapter = adapter;
        this.reply = reply;
    }

    @Override
    public void onClick(View view)
    {
        AppUtils.showToast(adapter.activity, "\u5220\u9664");
        // Only reply_id is copied into a new bean, so the request carries none of the reply's
        // other fields.
        QuesReplyBean request = new QuesReplyBean();
        request.setReply_id(reply.getReply_id());
        // Shows progress before the task is built; this listener never hides it.
        ProgressHelper.showProgress(AppState.getInstance().requestingMsg, adapter.activity);
        new RequestTask(adapter.activity, ApiManager.getInstance().deleteEquestionReply, request);
    }
}
