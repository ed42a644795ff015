package com.selberel.pma.view;

import android.view.MotionEvent;
import android.view.View;
import android.widget.RadioButton;

class RadioGroupTouchListener implements View.OnTouchListener {
	final RadioGroup group;
	final View v;

	RadioGroupTouchListener(RadioGroup group, View v) {
		this.group = group;
		this.v = v;
	}

	/**
	 * Consumes every touch event, so down, move and up each check the stored view and fire the
	 * listener. One gesture can notify several times.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		((RadioButton) this.v).setChecked(true);
		group.setCheckedButton((RadioButton) this.v);
		if (group.onCheckedChangedListener != null) {
			group.onCheckedChangedListener.onCheckedChanged(group, this.v.getId());
		}
		return true;
	}
}
