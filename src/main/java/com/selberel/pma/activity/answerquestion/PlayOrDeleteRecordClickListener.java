/*
 * Acts on the slot held in the activity's selectedSource: item 0 opens that slot's file and item 1
 * clears it.
 */
package com.selberel.pma.activity.answerquestion;

import android.content.DialogInterface;

class PlayOrDeleteRecordClickListener implements DialogInterface.OnClickListener {
	
	final QuestionDetailAcitivity activity;
	
	PlayOrDeleteRecordClickListener(QuestionDetailAcitivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (which == 0) {
			// selectedSource counts slots from 1 while sourceFiles is indexed from 0, so slot 3
			// opens sourceFiles.get(2); values outside 1 to 4 open nothing.
			if (activity.selectedSource == 1) {
				activity.openFile(activity.sourceFiles.get(0));
			} else if (activity.selectedSource == 2) {
				activity.openFile(activity.sourceFiles.get(1));
			} else if (activity.selectedSource == 3) {
				activity.openFile(activity.sourceFiles.get(2));
			} else if (activity.selectedSource == 4) {
				activity.openFile(activity.sourceFiles.get(3));
			}
		} else if (which == 1) {
			activity.clearSource();
		}
	}
}
