/*
 * Stores C as the member answer for the question at the captured position. It then asks the
 * activity to recount answers and notifies the adapter so the row redraws.
 */
package com.selberel.pma.activity.mycourse;

import android.view.View;

import com.selberel.pma.entity.EquestionBean;

class MyExercise1OptionCListener implements android.view.View.OnClickListener {

	MyExercise1OptionCListener(MyExerciseActivity1.ExerciseAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}
	
	final MyExerciseActivity1.ExerciseAdapter adapter;
	final int position;
	
	@Override
	public void onClick(View v) {
		EquestionBean bean = this.adapter.activity.questions.get(this.position);
		bean.setMember_answer("C");
		this.adapter.activity.countAnswers();
		this.adapter.notifyDataSetChanged();
	}

}
