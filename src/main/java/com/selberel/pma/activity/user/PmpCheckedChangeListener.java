/*
 * Keeps the pmp radio group's custom drawables in step with the checked button, and reports the
 * checked button to the activity so pmpFlag is updated.
 */
package com.selberel.pma.activity.user;

import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.selberel.pma.R;

class PmpCheckedChangeListener implements RadioGroup.OnCheckedChangeListener {

	final PersonalModifyActivity activity;

	PmpCheckedChangeListener(PersonalModifyActivity personalmodifyactivity) {
		activity = personalmodifyactivity;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Every child is visited and gets either the on or the off drawable, so exactly the
		// checked one shows as on. Each child is cast to RadioButton.
		for (int i = 0; i < group.getChildCount(); i++) {
			RadioButton rb = (RadioButton) group.getChildAt(i);
			if (checkedId == rb.getId()) {
				rb.setButtonDrawable(R.drawable.rad_on);
				// Only the checked button is reported, so pmpFlag follows the current selection.
				activity.handleRadioChecked(group, rb);
			} else {
				rb.setButtonDrawable(R.drawable.rad_off);
			}
		}
	}

}
