/*
 * Shows the activity's shared reply panel and points it at this question by setting replyQuesId.
 * The panel's submit then sends a reply for that id, and any text already typed stays.
 */
package com.selberel.pma.adapter;

import android.view.View;

import com.selberel.pma.entity.QuestionBean;

class ShowQuestionReplyClickListener
    implements android.view.View.OnClickListener
{

    final QuestionAdapter adapter;
    final QuestionBean question;

    ShowQuestionReplyClickListener(QuestionAdapter adapter, QuestionBean question)
    {
        this.adapter = adapter;
        this.question = question;
    }

    @Override
    public void onClick(View view)
    {
        adapter.replyInputLayout.setVisibility(View.VISIBLE);
        adapter.replyQuesId = question.getQues_id();
    }
}
