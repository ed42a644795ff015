/*
 * Stores the letter of the radio button checked in a question's option group as that question's
 * member answer, then has the activity recount answers. Unlike the per-option click listeners, it
 * does not notify the adapter.
 */
package com.selberel.pma.activity.mycourse;

import android.widget.RadioGroup;

import com.selberel.pma.R;
import com.selberel.pma.entity.EquestionBean;

class MyExerciseOptionCheckedListener implements
		android.widget.RadioGroup.OnCheckedChangeListener {
	
	MyExerciseOptionCheckedListener(
			com.selberel.pma.activity.mycourse.MyExerciseActivity.ExerciseAdapter adapter,
			int position) {
		this.adapter = adapter;
		this.position = position;
	}

	final com.selberel.pma.activity.mycourse.MyExerciseActivity.ExerciseAdapter adapter;
	final int position;
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// A checked id that matches no option, such as -1 when the group is cleared, leaves the
		// answer null. The check listener then counts that answer as wrong.
		String answer = null;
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
		}
		EquestionBean bean = this.adapter.activity.questions.get(position);
		bean.setMember_answer(answer);
		this.adapter.activity.countAnswers();
	}

}
