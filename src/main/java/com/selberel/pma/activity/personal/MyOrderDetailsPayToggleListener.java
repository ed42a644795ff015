/*
 * Shows or hides the invoice section of the pay screen depending on the clicked view's tag.
 */
package com.selberel.pma.activity.personal;

import android.view.View;

class MyOrderDetailsPayToggleListener implements View.OnClickListener {

	final MyOrderDetailsPayActivity activity;

	MyOrderDetailsPayToggleListener(final MyOrderDetailsPayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		String tag = (String) v.getTag();
		// A tag of "on" hides the section; any other tag, null included, shows it. The tag itself
		// is not changed here.
		if ("on".equals(tag)) {
			activity.setInvoiceVisible(false);
		} else {
			activity.setInvoiceVisible(true);
		}
	}
}
