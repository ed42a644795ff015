package com.selberel.pma.view;

import android.view.MotionEvent;
import android.view.View;
import android.widget.RadioButton;

class RadioGroupTouchListener implements View.OnTouchListener {
	final RadioGroup group;
	final View button;

	RadioGroupTouchListener(RadioGroup group, View button) {
		this.group = group;
		this.button = button;
	}

	/**
	 * Consumes every touch event, so down, move and up each check the stored button and fire
	 * the listener. One gesture can notify several times.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		((RadioButton) this.button).setChecked(true);
		group.setCheckedButton((RadioButton) this.button);
		if (group.onCheckedChangedListener != null) {
			group.onCheckedChangedListener.onCheckedChanged(group, this.button.getId());
		}
		return true;
	}
}
