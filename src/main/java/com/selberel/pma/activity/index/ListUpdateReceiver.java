/*
 * Refreshes the local notes list when a note is committed or modified elsewhere. Any broadcast
 * first hides the progress indicator; the notes are reloaded only if the action matches one of the
 * two configured actions.
 */
package com.selberel.pma.activity.index;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.selberel.pma.config.AppState;
import com.selberel.pma.view.ProgressHelper;

class ListUpdateReceiver extends BroadcastReceiver {
	final LocalNotesActivity activity;

	ListUpdateReceiver(LocalNotesActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		ProgressHelper.dismissProgress();
		String action = intent.getAction();
		if (action.equals(AppState.getInstance().localNotesCommitAction)) {
			activity.loadNotes();
		}
		if (action.equals(AppState.getInstance().localNotesModifyAction)) {
			activity.loadNotes();
		}
	}
}
