/*
 * Closes the order screen when its back view is clicked, by finishing MyOrderActivity.
 */
package com.selberel.pma.activity.personal;

import android.view.View;

class MyOrderBackClickListener implements View.OnClickListener {

	final MyOrderActivity activity;

	MyOrderBackClickListener(final MyOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
