/*
 * Reveals a true/false answer on its button: "Y" shows as 是 and "N" as 否, while any other value
 * keeps the current text but still turns the button red. The raw answer goes into revealedAnswers,
 * and bindYesNo applies the same mapping when the row is redrawn.
 */
package com.selberel.pma.adapter;

import android.content.res.ColorStateList;
import android.view.View;
import android.widget.Button;

import com.selberel.pma.R;
import com.selberel.pma.entity.EquestionBean;

class ShowYesNoAnswerListener implements View.OnClickListener{
	final ExerciseAdapter adapter;
	final Button button;
	final EquestionBean equest;
	ShowYesNoAnswerListener(ExerciseAdapter adapter,Button button,EquestionBean equest){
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
		if ("Y".equals(answer)) {
			button.setText("是");
		} else if ("N".equals(answer)) {
			button.setText("否");
		}
		button.setBackgroundResource(R.drawable.look_answer);
		adapter.revealedAnswers.put(equest.getEques_id(), answer);
	}
}
