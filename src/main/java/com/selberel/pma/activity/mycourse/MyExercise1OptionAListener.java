/*
 * Records answer A for the question at the fixed list position this listener was built with. It
 * then has the activity recount answers and redraws the list so the chosen option shows.
 */
package com.selberel.pma.activity.mycourse;

import android.view.View;

import com.selberel.pma.entity.EquestionBean;

class MyExercise1OptionAListener implements android.view.View.OnClickListener {

	MyExercise1OptionAListener(MyExerciseActivity1.ExerciseAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}
	
	final MyExerciseActivity1.ExerciseAdapter adapter;
	final int position;
	
	@Override
	public void onClick(View v) {
		EquestionBean bean = this.adapter.activity.questions.get(this.position);
		bean.setMember_answer("A");
		this.adapter.activity.countAnswers();
		this.adapter.notifyDataSetChanged();
	}

}
