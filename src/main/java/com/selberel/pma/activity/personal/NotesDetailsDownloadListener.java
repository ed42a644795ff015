/*
 * Counts finished attachment downloads for the note details screen and shows the attachments once
 * the count reaches the number of items.
 */
package com.selberel.pma.activity.personal;

import java.io.File;

import com.selberel.pma.tools.ImageDownloader;

class NotesDetailsDownloadListener implements ImageDownloader.OnDownloadListener {

	final NotesDetailsDialogListener dialogListener;

	NotesDetailsDownloadListener(
			final NotesDetailsDialogListener dialogListener) {
		this.dialogListener = dialogListener;
	}

	@Override
	public void onDownloaded(File file) {
		dialogListener.activity.index = dialogListener.activity.index + 1;

		// Example: with 3 items, showAttachments runs on the callback that makes index equal 3.
		if (dialogListener.activity.index == dialogListener.activity.noteDataItems
				.size()) {
			dialogListener.activity.showAttachments();
		}
	}
}
