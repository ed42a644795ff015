/*
 * Sends a delete request for one question when its control is clicked. It shows a toast, builds a
 * QuestionBean that carries only the question id, shows a progress message on the adapter's
 * activity and starts a RequestTask with ApiManager's deleteQuestion value.
 */
package com.selberel.pma.adapter;

import android.view.View;

import com.selberel.pma.config.ApiManager;
import com.selberel.pma.config.AppState;
import com.selberel.pma.config.AppUtils;
import com.selberel.pma.entity.QuestionBean;
import com.selberel.pma.tools.RequestTask;
import com.selberel.pma.view.ProgressHelper;

class DeleteQuestionListener implements View.OnClickListener{
	final QuestionReplyAdapter callback;
	final QuestionBean question;
	DeleteQuestionListener(QuestionReplyAdapter callback,QuestionBean question){
		this.callback=callback;
		this.question=question;
	}
	@Override
	public void onClick(View v) {
		AppUtils.showToast(callback.activity, "删除问题");
		QuestionBean bean=new QuestionBean();
		bean.setQues_id(question.getQues_id());
		ProgressHelper.showProgress(AppState.getInstance().requestingMsg, callback.activity);
		new RequestTask(callback.activity, ApiManager.getInstance().deleteQuestion,bean);
	}
	
}
