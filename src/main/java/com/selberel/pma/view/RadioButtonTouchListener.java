package com.selberel.pma.view;

import android.view.MotionEvent;
import android.view.View;
import android.widget.RadioButton;

class RadioButtonTouchListener implements View.OnTouchListener {
	final RadioGroup group;
	final RadioButton r;

	RadioButtonTouchListener(RadioGroup group, RadioButton r) {
		this.group = group;
		this.r = r;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Returns true for every event, so each event of one gesture re-checks r and may notify
		// the listener again.
		r.setChecked(true);
		group.setCheckedButton(r);
		if (group.onCheckedChangedListener != null) {
			group.onCheckedChangedListener.onCheckedChanged(group, r.getId());
		}
		return true;
	}
}
