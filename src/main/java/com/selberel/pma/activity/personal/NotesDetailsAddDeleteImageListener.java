/*
 * Deletes one image attachment from the note being added when the first dialog item is chosen.
 * currentIndex picks the slot. Values 1 to 4 use the string keys "1" to "4" in localPaths and
 * imageNames, and list indexes 0 to 3 in textViews, imageViews and attachmentFlags.
 */
package com.selberel.pma.activity.personal;

import android.content.DialogInterface;
import android.view.View;

import com.selberel.pma.R;

import java.io.File;

class NotesDetailsAddDeleteImageListener implements DialogInterface.OnClickListener {

	final NotesDetails_addActivity activity;

	NotesDetailsAddDeleteImageListener(final NotesDetails_addActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// which 0 is the first dialog item; any other choice leaves the attachments as they are.
		if (which == 0) {
			// Example: currentIndex 2 deletes the file at localPaths "2", hides textViews[1],
			// resets imageViews[1] to the add image and sets attachmentFlags[1] to "0". A
			// currentIndex outside 1 to 4 does nothing.
			if (activity.currentIndex == 1) {
				// localPaths must hold a path for the slot, because new File throws
				// NullPointerException for a null path.
				activity.tempFile = new File(activity.localPaths.get("1"));
				// If the file is already gone, the slot's views, maps and flag are left unchanged.
				if (activity.tempFile.exists()) {
					activity.tempFile.delete();

					activity.textViews.get(0).setVisibility(View.INVISIBLE);

					activity.imageViews.get(0).setImageResource(
							R.drawable.ask_equestion_add);
					activity.localPaths.remove("1");

					activity.attachmentFlags.set(0, "0");

					activity.imageNames.remove("1");
				}
			} else if (activity.currentIndex == 2) {
				activity.tempFile = new File(activity.localPaths.get("2"));

				if (activity.tempFile.exists()) {
					activity.tempFile.delete();
					activity.textViews.get(1).setVisibility(View.INVISIBLE);

					activity.imageViews.get(1).setImageResource(
							R.drawable.ask_equestion_add);

					activity.localPaths.remove("2");

					activity.attachmentFlags.set(1, "0");

					activity.imageNames.remove("2");
				}
			} else if (activity.currentIndex == 3) {
				activity.tempFile = new File(activity.localPaths.get("3"));

				if (activity.tempFile.exists()) {
					activity.tempFile.delete();
					activity.textViews.get(2).setVisibility(View.INVISIBLE);

					activity.imageViews.get(2).setImageResource(
							R.drawable.ask_equestion_add);

					activity.localPaths.remove("3");

					activity.attachmentFlags.set(2, "0");

					activity.imageNames.remove("3");
				}
			} else if (activity.currentIndex == 4) {
				activity.tempFile = new File(activity.localPaths.get("4"));

				if (activity.tempFile.exists()) {
					activity.tempFile.delete();
					activity.textViews.get(3).setVisibility(View.INVISIBLE);

					activity.imageViews.get(3).setImageResource(
							R.drawable.ask_equestion_add);

					activity.localPaths.remove("4");

					activity.attachmentFlags.set(3, "0");

					activity.imageNames.remove("4");
				}
			}
		}
	}
}
