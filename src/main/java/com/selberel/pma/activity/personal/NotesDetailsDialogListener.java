/*
 * Answers the sync dialog on the note details screen. Choice 0 re-reads the note's attachments
 * from NoteDetailDao, empties or creates noteDir and downloads each attachment there.
 * NotesDetailsDownloadListener counts the completions and shows the attachments after the last
 * one. Choice 1 shows the attachments without downloading.
 */
package com.selberel.pma.activity.personal;

import android.content.DialogInterface;

import com.selberel.pma.config.AppState;
import com.selberel.pma.db.NoteDetailDao;
import com.selberel.pma.entity.NoteDataBean;
import com.selberel.pma.view.ProgressHelper;

import java.io.File;

class NotesDetailsDialogListener implements DialogInterface.OnClickListener {

	final NotesDetailsActivity activity;

	NotesDetailsDialogListener(final NotesDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Shown for both choices; only the no-attachment path below dismisses it in this method.
		ProgressHelper.showProgress(AppState.getInstance().concatLoadingMsg,
				activity);
		if (which == 0) {

			activity.noteDataItems = NoteDetailDao.getInstance().queryByNoteId(
					activity.noteId);
			// Files left in noteDir from earlier downloads are deleted, so only this download's
			// files remain.
			File file = new File(activity.noteDir);
			if (file.exists()) {
				File[] files = file.listFiles();
				if (files != null) {
					for (int i = 0; i < files.length; i++) {
						files[i].delete();
					}
				}
			} else {
				file.mkdirs();
			}

			if (activity.noteDataItems.size() == 0) {
				// 如果笔记没有任何附件，直接显示文本即可。
				activity.contentText.setText(activity.note.getNote_content());
				ProgressHelper.dismissProgress();
			} else if (activity.noteDataItems.size() > 0) {
				// 如果有附件，先下载全部
				for (int i = 0; i < activity.noteDataItems.size(); i++) {
					NoteDataBean item = activity.noteDataItems.get(i);
					File saveFile = null;
					// The file name comes from noteSources at the same index, so noteSources needs
					// at least as many entries as noteDataItems. Types other than "P" and "A" pass
					// a null saveFile.
					if (item.getNd_type().equals("P")) {
						// 如果图片，使用png扩展名保存
						String path = activity.noteDir + "/"
								+ activity.noteSources[i] + ".png";
						saveFile = new File(path);
					} else if (item.getNd_type().equals("A")) {
						// 使用amr扩展名保存
						String path = activity.noteDir + "/"
								+ activity.noteSources[i] + ".amr";
						saveFile = new File(path);
					}
					activity.noteHelper.download(
							new NotesDetailsDownloadListener(this),
							item.getNd_addr(), saveFile);
				}
			}
		} else if (which == 1) {
			activity.showAttachments();
		}
	}
}
