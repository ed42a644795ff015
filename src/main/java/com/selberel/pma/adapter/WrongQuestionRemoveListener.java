/*
 * Sends an updateWrongQuestion request for the tapped question through RequestTask, using a new
 * bean that carries only wques_id. It then opens the progress indicator with the shared requesting
 * message.
 */
package com.selberel.pma.adapter;

import android.app.Activity;
import android.view.View;

import com.selberel.pma.config.ApiManager;
import com.selberel.pma.config.AppState;
import com.selberel.pma.entity.WrongQuestionBean;
import com.selberel.pma.tools.RequestTask;
import com.selberel.pma.view.ProgressHelper;

class WrongQuestionRemoveListener
    implements android.view.View.OnClickListener
{

    final WrongQuestionAdapter adapter;
    final WrongQuestionBean question;

    WrongQuestionRemoveListener(WrongQuestionAdapter adapter, WrongQuestionBean question)
    {
        this.adapter = adapter;
        this.question = question;
    }

    @Override
    public void onClick(View view)
    {
        WrongQuestionBean request = new WrongQuestionBean();
        request.setWques_id(question.getWques_id());
        // adapter.context is cast to Activity, so the adapter must have been built with an
        // Activity; any other context throws ClassCastException.
        new RequestTask((Activity)adapter.context, ApiManager.getInstance().updateWrongQuestion, request);
        // Unlike the delete listeners, this one shows progress after the task is created.
        ProgressHelper.showProgress(AppState.getInstance().requestingMsg, (Activity)adapter.context);
    }
}
