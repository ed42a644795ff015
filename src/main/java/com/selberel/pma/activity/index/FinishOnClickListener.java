/*
 * Closes the given course details activity when the view it is attached to is clicked.
 */
package com.selberel.pma.activity.index;

import android.view.View;

class FinishOnClickListener implements View.OnClickListener {
	final CoudetailsActivity activity;

	FinishOnClickListener(CoudetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
};
