/*
 * Keeps one question's typed answer in step with the adapter's shared answer map on each
 * keystroke, then passes the whole map to ExerciseDao.updateAnswers.
 */
package com.selberel.pma.adapter;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.selberel.pma.db.ExerciseDao;
import com.selberel.pma.entity.EquestionBean;

class AnswerTextWatcher2  implements
		TextWatcher {
	final EquestionBean bean;
	final EditText editText;
	final ExerciseAdapter adapter;
	AnswerTextWatcher2(ExerciseAdapter adapter, EditText editText, EquestionBean bean){
		this.adapter=adapter;
		this.editText=editText;
		this.bean=bean;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		try {
			// The work is done in onTextChanged, so the map tracks every character as it is typed.
			editText.requestFocus();
			String ans = editText.getText().toString().trim();
			// A blank or whitespace-only entry such as "  " clears the bean's answer, sets its
			// flag to "0" and drops the question from the map, rather than storing an empty
			// answer.
			if ("".equals(ans)) {
				bean.setMember_answer("");
				bean.setEquestion_flag("0");
				adapter.selectedAnswers.remove(bean.getEques_id());
			} else {
				adapter.selectedAnswers.put(bean.getEques_id(),ans);
			}
		} catch (Exception e) {
			adapter.selectedAnswers.put(bean.getEques_id(),"");
		}
		// This runs after the catch as well, so the DAO receives the map on every change.
		ExerciseDao.getInstance().updateAnswers(adapter.selectedAnswers);
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void afterTextChanged(Editable s) {
	}
}
