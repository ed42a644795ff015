/*
 * Click listener for a question's option F check box; it hands the check box, the question bean
 * and the letter "F" to the adapter's recordCheckAnswer, which holds the logic.
 */
package com.selberel.pma.adapter;

import android.view.View;
import android.widget.CheckBox;

import com.selberel.pma.entity.EquestionBean;

class CheckOptionFListener2 implements View.OnClickListener {

	final CheckBox checkBox;
	final EquestionBean bean;
	final ExerciseAdapter adapter;

	CheckOptionFListener2(ExerciseAdapter adapter, CheckBox checkBox,
			EquestionBean bean) {
		this.adapter = adapter;
		this.checkBox = checkBox;
		this.bean = bean;
	}

	@Override
	public void onClick(View v) {
		adapter.recordCheckAnswer(checkBox, bean, "F");
	}

}
