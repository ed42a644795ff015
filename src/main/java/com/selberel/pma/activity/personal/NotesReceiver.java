/*
 * Keeps the note list of NotesActivity current from AppState broadcasts. A load success clears the
 * old list and redraws it. Delete, add and change successes show a Toast and request the notes
 * again, while a delete failure only shows a Toast.
 */
package com.selberel.pma.activity.personal;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.selberel.pma.config.AppState;
import com.selberel.pma.view.ProgressHelper;

class NotesReceiver extends BroadcastReceiver {

	final NotesActivity activity;

	NotesReceiver(final NotesActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		String tag = AppState.getInstance().getNotesSuccess;
		if (action.equals(tag)) {
			// The old list is emptied before refreshNotes rebuilds the view.
			if (activity.notes != null) {
				activity.notes.clear();
			}

			activity.refreshNotes();
			ProgressHelper.dismissProgress();
			return;
		}

		tag = AppState.getInstance().deleteNotesSuccess;

		if (action.equals(tag)) {
			ProgressHelper.dismissProgress();
			Toast.makeText(activity, "笔记删除成功！重新刷新数据，请稍候.....",
					Toast.LENGTH_SHORT).show();

			activity.requestNotes();
			return;
		}

		tag = AppState.getInstance().deleteNotesFailure;

		if (action.equals(tag)) {
			ProgressHelper.dismissProgress();
			Toast.makeText(activity, "笔记删除失败!可以重新删除", Toast.LENGTH_SHORT)
					.show();
			return;
		}

		tag = AppState.getInstance().notesAddSuccess;
		if (action.equals(tag)) {
			// Add and change successes do not touch the progress dialog; they only start a new
			// request.
			Toast.makeText(activity, "重新刷新笔记列表，请稍候。。。。", Toast.LENGTH_SHORT)
					.show();
			activity.requestNotes();
			return;
		}

		tag = AppState.getInstance().changeNotesSuccess;

		if (action.equals(tag)) {
			Toast.makeText(activity, "修改笔记成功,重新刷新数据", Toast.LENGTH_SHORT).show();
			activity.requestNotes();
			return;
		}
	}
}
