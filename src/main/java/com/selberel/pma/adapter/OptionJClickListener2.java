/*
 * Click listener for option J's checkbox in a multiple-choice row. Android toggles the box before
 * onClick runs, so toggleOption sees the new state and adds or removes "J".
 */
package com.selberel.pma.adapter;

import android.view.View;
import android.widget.CheckBox;

import com.selberel.pma.entity.CollectEquesBean;

/**
 * 选项J点击监听器
 */
class OptionJClickListener2 implements View.OnClickListener {

	final WrongQuestionAdapter2 adapter;
	final CheckBox choiceJ;
	final CollectEquesBean question;

	OptionJClickListener2(WrongQuestionAdapter2 adapter, CheckBox choice, CollectEquesBean question) {
		this.adapter = adapter;
		this.choiceJ = choice;
		this.question = question;
	}

	@Override
	public void onClick(View v) {
		adapter.toggleOption(choiceJ, question, "J");
	}
}
