/*
 * Shows the reply panel held by QuestionReplyAdapter and sets that adapter's quesId to the ques_id
 * this reply belongs to, not to the reply's own id.
 */
package com.selberel.pma.adapter;

import android.view.View;

import com.selberel.pma.entity.QuesReplyBean;

class ShowReplyClickListener implements View.OnClickListener
{
    final QuestionReplyAdapter adapter;
    final QuesReplyBean reply;

    ShowReplyClickListener(QuestionReplyAdapter adapter, QuesReplyBean reply)
    {
        this.adapter = adapter;
        this.reply = reply;
    }

    @Override
    public void onClick(View view)
    {
        adapter.replyInputLayout.setVisibility(View.VISIBLE);
        adapter.quesId = reply.getQues_id();
    }
}
