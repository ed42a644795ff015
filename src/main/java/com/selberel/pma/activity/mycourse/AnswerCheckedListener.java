/*
 * Records the option chosen in one question's radio group as a letter from A to D on that
 * question. It then calls holder.outer.updateProgress.
 */
package com.selberel.pma.activity.mycourse;

import android.widget.RadioGroup;

import com.selberel.pma.R;
import com.selberel.pma.entity.EquestionBean;

class AnswerCheckedListener implements RadioGroup.OnCheckedChangeListener {

	final MyPaperActivity.QuestionAdapter holder;
	final EquestionBean question;

	AnswerCheckedListener(MyPaperActivity.QuestionAdapter holder, EquestionBean question) {
		this.holder = holder;
		this.question = question;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		String answer = null;
		// Any other id, such as the -1 that a cleared group reports, leaves answer null, which
		// wipes the stored answer.
		switch (checkedId) {
		case R.id.btn_option_A:
			answer = "A";
			break;
		case R.id.btn_option_B:
			answer = "B";
			break;
		case R.id.btn_option_C:
			answer = "C";
			break;
		case R.id.btn_option_D:
			answer = "D";
			break;
		default:
			break;
		}
		question.setMember_answer(answer);
		holder.outer.updateProgress();
	}
}
