/*
 * Forwards a click to the pay activity, which shows the invoice content dialog for the clicked
 * view.
 */
package com.selberel.pma.activity.personal;

import android.view.View;
import android.widget.TextView;

class MyOrderDetailsPayTextClickListener implements View.OnClickListener {

	final MyOrderDetailsPayActivity activity;

	MyOrderDetailsPayTextClickListener(
			final MyOrderDetailsPayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The cast requires this listener to be set only on TextViews.
		activity.showInvoiceContentDialog((TextView) v);
	}
}
