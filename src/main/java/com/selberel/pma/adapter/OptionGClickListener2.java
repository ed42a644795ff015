/*
 * Click listener for option G's checkbox in a multiple-choice row. Android toggles the box before
 * onClick runs, so toggleOption sees the new state and adds or removes "G".
 */
package com.selberel.pma.adapter;

import android.view.View;
import android.widget.CheckBox;

import com.selberel.pma.entity.CollectEquesBean;

/**
 * 选项G点击监听器
 */
class OptionGClickListener2 implements View.OnClickListener {

	final WrongQuestionAdapter2 adapter;
	final CheckBox choiceG;
	final CollectEquesBean question;

	OptionGClickListener2(WrongQuestionAdapter2 adapter, CheckBox choice, CollectEquesBean question) {
		this.adapter = adapter;
		this.choiceG = choice;
		this.question = question;
	}

	@Override
	public void onClick(View v) {
		adapter.toggleOption(choiceG, question, "G");
	}
}
