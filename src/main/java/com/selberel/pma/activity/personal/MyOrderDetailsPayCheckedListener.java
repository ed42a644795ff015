/*
 * Keeps the custom radio images of a RadioGroup in step with the checked id and passes the newly
 * checked button to the activity.
 */
package com.selberel.pma.activity.personal;

import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.selberel.pma.R;

class MyOrderDetailsPayCheckedListener implements RadioGroup.OnCheckedChangeListener {

	final MyOrderDetailsPayActivity activity;

	MyOrderDetailsPayCheckedListener(
			final MyOrderDetailsPayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Every child is cast to RadioButton, so the group must hold only RadioButtons; the
		// checked one is drawn on and all others off.
		for (int i = 0; i < group.getChildCount(); i++) {
			RadioButton rb = (RadioButton) group.getChildAt(i);
			if (checkedId == rb.getId()) {
				rb.setButtonDrawable(R.drawable.rad_on);
				activity.onInvoiceClassifyChecked(group, rb);
			} else {
				rb.setButtonDrawable(R.drawable.rad_off);
			}
		}
	}
}
