/*
 * Sends a reply to one question using the text in the shared reply field. Blank text only raises a
 * toast. Otherwise a reply bean is built with the question id, the member id and the text. A
 * progress indicator is shown, and then a RequestTask is constructed for the reply endpoint.
 */
package com.selberel.pma.adapter;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;

import com.selberel.pma.config.ApiManager;
import com.selberel.pma.config.AppState;
import com.selberel.pma.config.AppUtils;
import com.selberel.pma.entity.QuesReplyBean;
import com.selberel.pma.entity.QuestionBean;
import com.selberel.pma.tools.RequestTask;
import com.selberel.pma.tools.StringUtil;
import com.selberel.pma.view.ProgressHelper;

class SubmitReplyListener implements OnClickListener {

	final EditText input ;
	final QuestionBean question;	
	final QuestionExpandableAdapter adapter;
	
	SubmitReplyListener(QuestionExpandableAdapter adapter,EditText equestionContentEt ,QuestionBean question) {
		this.adapter = adapter;
		this.input = equestionContentEt;
		this.question = question;
	}

	@Override
	public void onClick(View v) {
		// The text is trimmed before the check, so "  hi  " is sent as "hi".
		String msg = this.input.getText().toString().trim();
		if (StringUtil.isBlank(msg)) {
			AppUtils.showToast(adapter.activity, "回复内容不能为空！");
		} else {
			QuesReplyBean bean = new QuesReplyBean();
			bean.setQues_id(question.getQues_id());
			bean.setMen_id(AppState.getInstance().memberId);
			bean.setReply_content(msg);
			// Every reply sent from here carries the same fixed rating text.
			bean.setReply_eval("5星");
			ProgressHelper.showProgress(AppState.getInstance().submittingMsg,adapter.activity);
			new RequestTask(adapter.activity, ApiManager.getInstance().equestionReply, bean);// 添加回复
		}

	}

}
