/*
 * Used by QuestionAdapter's nested reply views. It shows the shared reply panel and sets
 * replyQuesId to the reply's ques_id, so answering a reply posts under its parent question.
 */
package com.selberel.pma.adapter;

import android.view.View;

import com.selberel.pma.entity.QuesReplyBean;

class ShowReplyItemClickListener
    implements android.view.View.OnClickListener
{

    final QuestionAdapter adapter;
    final QuesReplyBean reply;

    ShowReplyItemClickListener(QuestionAdapter adapter, QuesReplyBean reply)
    {
        this.adapter = adapter;
        this.reply = reply;
    }

    @Override
    public void onClick(View view)
    {
        adapter.replyInputLayout.setVisibility(View.VISIBLE);
        adapter.replyQuesId = reply.getQues_id();
    }
}
