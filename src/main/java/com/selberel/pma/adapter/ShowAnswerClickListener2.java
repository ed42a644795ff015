/*
 * Click listener that reveals a question's answer on its look-answer button by setting red text,
 * the answer string and the look_answer background. It also records the answer in the adapter's
 * shownAnswers under the question id. The bind methods then restore the revealed look whenever the
 * row is inflated again.
 */
package com.selberel.pma.adapter;

import android.content.res.ColorStateList;
import android.view.View;
import android.widget.Button;

import com.selberel.pma.R;
import com.selberel.pma.entity.CollectEquesBean;

/**
 * 答案点击监听器
 */
class ShowAnswerClickListener2 implements View.OnClickListener {

	final WrongQuestionAdapter2 adapter;
	final Button btn_look_answer;
	final CollectEquesBean question;

	ShowAnswerClickListener2(WrongQuestionAdapter2 adapter, Button btn_look_answer, CollectEquesBean question) {
		this.adapter = adapter;
		this.btn_look_answer = btn_look_answer;
		this.question = question;
	}

	@Override
	public void onClick(View v) {
		ColorStateList colorStateList = adapter.context.getResources().getColorStateList(R.color.red);
		btn_look_answer.setTextColor(colorStateList);
		btn_look_answer.setText(question.getEques_answer());
		btn_look_answer.setBackgroundResource(R.drawable.look_answer);
		adapter.shownAnswers.put(question.getEques_id(), question.getEques_answer());
	}

}
