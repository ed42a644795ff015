/*
 * Applies the choice from a single-choice dialog to a TextView: the dialog is dismissed and the
 * view shows options[which].
 */
package com.selberel.pma.activity.personal;

import android.content.DialogInterface;
import android.widget.TextView;

import com.selberel.pma.tools.AlertInfoDialog;

class MyOrderDetailsPayOptionListener implements AlertInfoDialog.SingleClickListener {

	final MyOrderDetailsPayActivity activity;
	final TextView textView;
	final String[] options;

	MyOrderDetailsPayOptionListener(final MyOrderDetailsPayActivity activity,
			final TextView textView, final String[] options) {
		this.activity = activity;
		this.textView = textView;
		this.options = options;
	}

	@Override
	public void onSingleClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		// which indexes options, so the array must match the dialog's items; choosing item 2 shows
		// options[2].
		textView.setText(options[which]);
	}
}
