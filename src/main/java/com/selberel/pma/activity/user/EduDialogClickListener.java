/*
 * Handles a pick in the education dialog: it closes the dialog and copies the picked entry's text
 * into the target view.
 */
package com.selberel.pma.activity.user;

import android.content.DialogInterface;
import android.widget.TextView;

class EduDialogClickListener implements android.content.DialogInterface.OnClickListener {
	final PersonalModifyActivity activity;
	final TextView textView;
	final String[] items;

	EduDialogClickListener(PersonalModifyActivity personalmodifyactivity, TextView textview,
			String itemArray[]) {
		activity = personalmodifyactivity;
		textView = textview;
		items = itemArray;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		// which is the position in the list, and the same array was given to setItems, so
		// items[which] is the text the user tapped.
		textView.setText(items[which]);
	}

}
