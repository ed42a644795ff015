/*
 * Fills the note details screen when the details success broadcast arrives: it shows the note's
 * text and opens the sync dialog.
 */
package com.selberel.pma.activity.personal;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.selberel.pma.config.AppState;
import com.selberel.pma.tools.AppContextTool;
import com.selberel.pma.view.ProgressHelper;

class NotesDetailsReceiver extends BroadcastReceiver {

	final NotesDetailsActivity activity;

	NotesDetailsReceiver(final NotesDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		String tag = AppState.getInstance().getNotesDetailsSuccess;
		if (action.equals(tag)) {
			ProgressHelper.dismissProgress();
			// The note is read from AppContextTool, so it must be stored there before this
			// broadcast is sent.
			activity.note = AppContextTool.getInstance().getNote();

			activity.contentText.setText(activity.note.getNote_content());

			activity.showSyncDialog();
			return;
		}
	}
}
