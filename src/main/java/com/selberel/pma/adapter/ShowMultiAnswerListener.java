/*
 * Reveals a question's correct answer on its button, showing eques_answer as stored in red on the
 * look_answer background. It also records the answer in the adapter's revealedAnswers, so
 * bindMultipleChoice restores the same look when the row is redrawn.
 */
package com.selberel.pma.adapter;

import android.content.res.ColorStateList;
import android.view.View;
import android.widget.Button;

import com.selberel.pma.R;
import com.selberel.pma.entity.EquestionBean;

class ShowMultiAnswerListener implements View.OnClickListener{
	final ExerciseAdapter adapter;
	final Button button;
	final EquestionBean equest;
	ShowMultiAnswerListener(ExerciseAdapter adapter,Button button,EquestionBean equest){
		this.adapter=adapter;
		this.button=button;
		this.equest=equest;
	}
	@Override
	public void onClick(View v) {
		ColorStateList redStateList = adapter.activity.getResources()
				.getColorStateList(R.color.red);
		button.setTextColor(redStateList);
		String answer = equest.getEques_answer();
		button.setText(answer);
		button.setBackgroundResource(R.drawable.look_answer);
		adapter.revealedAnswers.put(equest.getEques_id(), answer);
	}
}
