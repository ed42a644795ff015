/*
 * Deletes a note after the user confirms. It removes the files in its folder first, then its media
 * rows, then the note row, and finally reloads the list so the row disappears. Cancelling only
 * closes the dialog.
 */
package com.selberel.pma.activity.index;

import android.content.DialogInterface;

import com.selberel.pma.entity.NoteBean;
import com.selberel.pma.tools.AlertInfoDialog;

/** 删除笔记确认监听器 */
class DeleteConfirmListener implements AlertInfoDialog.DualClickListener {
	final LocalNotesActivity activity;
	final NoteBean bean;

	DeleteConfirmListener(LocalNotesActivity activity, NoteBean bean) {
		this.activity = activity;
		this.bean = bean;
	}

	@Override
	public void onPositive(DialogInterface dialog, int which) {
		dialog.dismiss();
		String noteId = bean.getNote_id();
		activity.deleteNoteFiles(noteId);
		activity.noteDataDao.deleteByNoteId(noteId);
		activity.noteDao.deleteByNoteId(noteId);
		activity.loadNotes();
	}

	@Override
	public void onNegative(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

}
