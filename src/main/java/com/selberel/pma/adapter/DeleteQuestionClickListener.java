/*
 * Handles a tap on a question's delete button. It shows a fixed toast, opens the progress
 * indicator with the shared requesting message, and creates a RequestTask for the deleteQuestion
 * endpoint.
 */
package com.selberel.pma.adapter;

import android.view.View;

import com.selberel.pma.config.ApiManager;
import com.selberel.pma.config.AppState;
import com.selberel.pma.config.AppUtils;
import com.selberel.pma.entity.QuestionBean;
import com.selberel.pma.tools.RequestTask;
import com.selberel.pma.view.ProgressHelper;

class DeleteQuestionClickListener
    implements android.view.View.OnClickListener
{

    final QuestionAdapter adapter;
    final QuestionBean question;

    DeleteQuestionClickListener(QuestionAdapter adapter, QuestionBean question)
    {
        this.adapter = adapter;
        this.question = question;
    }

    @Override
    public void onClick(View view)
    {
        AppUtils.showToast(adapter.activity, "\u5220\u9664\u95EE\u9898");
        // The request is a fresh bean with only ques_id set, instead of the list's own bean.
        QuestionBean request = new QuestionBean();
        request.setQues_id(question.getQues_id());
        // Opens the progress indicator before the task is created; nothing in this listener closes
        // it.
        ProgressHelper.showProgress(AppState.getInstance().requestingMsg, adapter.activity);
        new RequestTask(adapter.activity, ApiManager.getInstance().deleteQuestion, request);
    }
}
