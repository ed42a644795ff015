package com.selberel.pma.view;

import android.view.MotionEvent;
import android.view.View;
import android.widget.RadioButton;

class RadioButtonTouchListener implements View.OnTouchListener {
	final RadioGroup group;
	final RadioButton button;

	RadioButtonTouchListener(RadioGroup group, RadioButton button) {
		this.group = group;
		this.button = button;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Returns true for every event, so each event of one gesture re-checks button and may
		// notify the listener again.
		button.setChecked(true);
		group.setCheckedButton(button);
		if (group.onCheckedChangedListener != null) {
			group.onCheckedChangedListener.onCheckedChanged(group, button.getId());
		}
		return true;
	}
}
