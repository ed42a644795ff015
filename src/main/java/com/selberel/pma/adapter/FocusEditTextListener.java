/*
 * On click, makes the EditText focusable, including in touch mode, and then requests focus;
 * requestFocus has no effect on a view that is not focusable.
 */
package com.selberel.pma.adapter;

import android.view.View;
import android.widget.EditText;

class FocusEditTextListener implements View.OnClickListener {

	final ExerciseAdapter adapter;
	final EditText editText;

	FocusEditTextListener(ExerciseAdapter adapter, EditText editText) {
		this.adapter = adapter;
		this.editText = editText;
	}

	@Override
	public void onClick(View v) {

		editText.setFocusable(true);
		editText.setFocusableInTouchMode(true);
		editText.requestFocus();
	}

}
