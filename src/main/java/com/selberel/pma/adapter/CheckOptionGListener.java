/*
 * Forwards a click on one multiple-choice checkbox to ExerciseAdapter.recordCheckAnswer with the
 * letter "G"; that method reads the box's new checked state to add or remove the letter.
 */
package com.selberel.pma.adapter;

import android.view.View;
import android.widget.CheckBox;

import com.selberel.pma.entity.EquestionBean;

class CheckOptionGListener implements View.OnClickListener{
	final ExerciseAdapter adapter;
	final CheckBox checkBox;
	final EquestionBean bean;
	CheckOptionGListener(ExerciseAdapter adapter,CheckBox checkBox,EquestionBean bean){
		this.adapter=adapter;
		this.checkBox=checkBox;
		this.bean=bean;
	}
	@Override
	public void onClick(View v) {
		adapter.recordCheckAnswer(checkBox, bean, "G");
	}
	
}
