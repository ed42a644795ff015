/*
 * Grades the plain exercise screen's questions on click by comparing each stored answer with the
 * member's answer. The first click shows the right and wrong counts and sets answerShown. It then
 * submits the answers or starts a test, depending on whether a test id exists. Later clicks narrow
 * the list to the wrong questions.
 */
package com.selberel.pma.activity.mycourse;

import android.text.TextUtils;
import android.view.View;

import com.selberel.pma.entity.EquestionBean;

import java.util.ArrayList;
import java.util.List;

class MyExerciseCheckClickListener implements android.view.View.OnClickListener {

	MyExerciseCheckClickListener(MyExerciseActivity activity) {
		this.activity = activity;
	}

	final MyExerciseActivity activity;

	@Override
	public void onClick(View v) {
		int wrong = 0;
		int right = 0;
		List<EquestionBean> wrong_list = new ArrayList<EquestionBean>();
		for (int i = 0; i < this.activity.questions.size(); i++) {
			EquestionBean equ = this.activity.questions.get(i);
			// There is no unanswered case here. A null or empty member answer fails equals, so it
			// counts as wrong and stays in the wrong list.
			if (!equ.getEques_answer().equals(equ.getMember_answer())) {
				wrong_list.add(equ);
				wrong++;
			} else {
				right++;
			}
		}
		if (!this.activity.answerShown) {
			this.activity.hasAnswerText.setText("答对:" + right + "题");
			this.activity.noAnswerText.setText("答错:" + wrong + "题");
		}
		if (!this.activity.answerShown) {// 第一次点击
			this.activity.showAnswerText.setText("查看错题");
			this.activity.answerShown = true;
			if (this.activity.questionListBean != null && !TextUtils.isEmpty(this.activity.questionListBean.getTest_id())) {
				this.activity.submitAnswers();
			} else {
				this.activity.startTest();
			}
		} else {
			this.activity.questions = wrong_list;
		}
		this.activity.adapter.notifyDataSetChanged();
		if (this.activity.questions.size() > 0) {
			this.activity.listView.setSelection(0);
		}
	}

}
