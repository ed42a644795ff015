/*
 * Grades the exercise screen's questions on click by comparing each question's stored answer with
 * the member's answer, and counts right, wrong and unanswered ones. The showAnswers flag on the
 * activity makes this a two-step control. The first click shows the counts and sends the answers,
 * through submitAnswers if the list already holds a test id or startTest otherwise. A later click
 * replaces the activity's questions with only the wrong ones.
 */
package com.selberel.pma.activity.mycourse;

import android.text.TextUtils;
import android.view.View;

import com.selberel.pma.entity.EquestionBean;

import java.util.ArrayList;
import java.util.List;

class MyExercise1CheckClickListener implements android.view.View.OnClickListener {

	MyExercise1CheckClickListener(MyExerciseActivity1 activity) {
		this.activity = activity;
	}

	final MyExerciseActivity1 activity;

	@Override
	public void onClick(View v) {
		int wrong = 0;
		int right = 0;
		int noAnswer = 0;
		List<EquestionBean> wrong_list = new ArrayList<EquestionBean>();
		for (int i = 0; i < this.activity.questions.size(); i++) {
			EquestionBean equ = this.activity.questions.get(i);
			// A null or empty member answer counts as unanswered and skips the comparison, so it
			// never enters the wrong list. A second click therefore hides unanswered questions as
			// well.
			if (equ.getMember_answer() == null || equ.getMember_answer().length() == 0) {
				noAnswer++;
				continue;
			}
			if (!equ.getEques_answer().equals(equ.getMember_answer())) {
				wrong_list.add(equ);
				wrong++;
			} else {
				right++;
			}
		}
		this.activity.noAnswerText.setVisibility(View.GONE);
		//第一次点击显示答题结果
		if (!this.activity.showAnswers) {
			this.activity.hasAnswerText.setText("答对:" + right + "题,答错:" + wrong + "题,未答:" + noAnswer + "题");
			this.activity.showAnswerText.setText("查看错题");
			this.activity.showAnswers = true;
			if (this.activity.exerciseList != null && !TextUtils.isEmpty(this.activity.exerciseList.getTest_id())) {
				this.activity.submitAnswers();
			} else {
				this.activity.startTest();
			}
		} else {
			//第二次点则只显示错题
			this.activity.showAnswerText.setVisibility(View.INVISIBLE);
			this.activity.questions = wrong_list;
		}
		this.activity.adapter.notifyDataSetChanged();
		if (this.activity.questions.size() > 0) {
			this.activity.listView.setSelection(0);
		}
	}

}
