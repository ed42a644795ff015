/*
 * Click listener for option H's checkbox in a multiple-choice row. Android toggles the box before
 * onClick runs, so toggleOption sees the new state and adds or removes "H".
 */
package com.selberel.pma.adapter;

import android.view.View;
import android.widget.CheckBox;

import com.selberel.pma.entity.CollectEquesBean;

/**
 * 选项H点击监听器
 */
class OptionHClickListener2 implements View.OnClickListener {

	final WrongQuestionAdapter2 adapter;
	final CheckBox choiceH;
	final CollectEquesBean question;

	OptionHClickListener2(WrongQuestionAdapter2 adapter, CheckBox choice, CollectEquesBean question) {
		this.adapter = adapter;
		this.choiceH = choice;
		this.question = question;
	}

	@Override
	public void onClick(View v) {
		adapter.toggleOption(choiceH, question, "H");
	}
}
