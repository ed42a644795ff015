/*
 * On a tap, shows the question's eques_answer as a toast on the adapter's context. The listener
 * only reads the answer from the bean it was built with and stores nothing.
 */
package com.selberel.pma.adapter;

import android.view.View;

import com.selberel.pma.config.AppUtils;
import com.selberel.pma.entity.WrongQuestionBean;

class CopyAnswerClickListener
    implements android.view.View.OnClickListener
{

    final WrongQuestionAdapter adapter;
    final WrongQuestionBean question;

    CopyAnswerClickListener(WrongQuestionAdapter adapter, WrongQuestionBean question)
    {
        this.adapter = adapter;
        this.question = question;
    }

    @Override
    public void onClick(View view)
    {
        AppUtils.showToast(adapter.context, question.getEques_answer());
    }
}
