/*
 * Clears pendingPath on the note-adding screen when the dialog this listener is attached to is
 * answered, whichever button was pressed.
 */
package com.selberel.pma.activity.personal;

import android.content.DialogInterface;

class NotesDetailsAddCancelListener implements DialogInterface.OnClickListener {

	final NotesDetails_addActivity activity;

	NotesDetailsAddCancelListener(final NotesDetails_addActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.pendingPath = null;
	}
}
