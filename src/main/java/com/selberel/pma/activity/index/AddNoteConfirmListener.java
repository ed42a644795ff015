/*
 * Saves a new note when the user picks a commit option. It builds the note row from the activity's
 * ids and edited text, then either stores the media rows or discards the note's files, depending
 * on the option. It then broadcasts the commit action and closes the activity.
 */
package com.selberel.pma.activity.index;

import android.content.DialogInterface;
import android.content.Intent;

import com.selberel.pma.entity.NoteBean;
import com.selberel.pma.entity.NoteDataBean;
import com.selberel.pma.tools.AlertInfoDialog;
import com.selberel.pma.tools.CommonUtils;

class AddNoteConfirmListener implements AlertInfoDialog.SingleClickListener {
	final LocalNotesDetails_addActivity activity;

	AddNoteConfirmListener(LocalNotesDetails_addActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSingleClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		// 存入笔记信息
		NoteBean note = new NoteBean();
		note.setNote_id(activity.noteId);
		note.setCourse_id(activity.courseId);
		note.setKpoint_id(activity.kpointId);
		note.setNote_time(CommonUtils.currentDateTime());
		note.setNote_content(activity.contentEdit.getText().toString());
		activity.noteDao.insert(note);
		// Option 0 keeps the text only, so any media files already written into this note's folder
		// are removed instead of being recorded.
		if (which == 0) {
			activity.deleteNoteFiles(activity.noteId);
		} else if (which == 1) {
			// 存入笔记多媒体数据
			for (NoteDataBean noteData : activity.mediaList) {
				// Placeholder slots carry no file and are never stored.
				if (noteData.isNullData()) {
					continue;
				}
				activity.noteDataDao.insertDetail(noteData);
			}
		}
		activity.saved = true;
		Intent intent = new Intent(activity.appConfig.localNotesCommitAction);
		activity.sendBroadcast(intent);
		activity.finish();
	}
}
