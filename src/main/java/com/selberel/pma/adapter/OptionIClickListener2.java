/*
 * Click listener for option I's checkbox in a multiple-choice row. Android toggles the box before
 * onClick runs, so toggleOption sees the new state and adds or removes "I".
 */
package com.selberel.pma.adapter;

import android.view.View;
import android.widget.CheckBox;

import com.selberel.pma.entity.CollectEquesBean;

/**
 * 选项I点击监听器
 */
class OptionIClickListener2 implements View.OnClickListener {

	final WrongQuestionAdapter2 adapter;
	final CheckBox choiceI;
	final CollectEquesBean question;

	OptionIClickListener2(WrongQuestionAdapter2 adapter, CheckBox choice, CollectEquesBean question) {
		this.adapter = adapter;
		this.choiceI = choice;
		this.question = question;
	}

	@Override
	public void onClick(View v) {
		adapter.toggleOption(choiceI, question, "I");
	}
}
