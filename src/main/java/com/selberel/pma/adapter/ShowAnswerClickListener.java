/*
 * Shows a question's correct answer on the clicked button: the text turns red, the answer replaces
 * the label, the background changes, and the answer is recorded in the adapter's revealedAnswers
 * map under the question id.
 */
package com.selberel.pma.adapter;

import android.content.res.ColorStateList;
import android.view.View;
import android.widget.Button;

import com.selberel.pma.R;
import com.selberel.pma.entity.EquestionBean;

class ShowAnswerClickListener  implements View.OnClickListener {

	final Button button;
	final EquestionBean bean;
	final ExerciseAdapter adapter;

	ShowAnswerClickListener(ExerciseAdapter adapter, Button button,
			EquestionBean bean) {
		this.adapter = adapter;
		this.button = button;
		this.bean = bean;
	}

	@Override
	public void onClick(View v) {
		// 点击按钮换背景
		ColorStateList color = adapter.activity.getResources().getColorStateList(
				R.color.red);
		button.setTextColor(color);
		button.setText(bean.getEques_answer());
		button.setBackgroundResource(R.drawable.look_answer);
		adapter.revealedAnswers.put(bean.getEques_id(),bean.getEques_answer());
	}

}
