/*
 * On click, shows the adapter's reply input area and writes this question's id into the adapter's
 * quesId field, replacing whatever id an earlier click stored there.
 */
package com.selberel.pma.adapter;

import android.view.View;

import com.selberel.pma.entity.QuestionBean;

class QuestionClickListener implements View.OnClickListener {

	final QuestionReplyAdapter adapter;
	final QuestionBean question;

	QuestionClickListener(QuestionReplyAdapter adapter, QuestionBean question) {
		this.adapter = adapter;
		this.question = question;
	}

	@Override
	public void onClick(View v) {
		this.adapter.replyInputLayout.setVisibility(View.VISIBLE);
		this.adapter.quesId = this.question.getQues_id();
	}
}
