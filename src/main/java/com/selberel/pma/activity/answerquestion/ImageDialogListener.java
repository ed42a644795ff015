/*
 * Acts on the dialog shown for a tapped attachment: item 0 opens the file picked by the activity's
 * selectedSource, item 1 clears the source.
 */
package com.selberel.pma.activity.answerquestion;

import android.content.DialogInterface;

/**点击图片后的对话框
 */
class ImageDialogListener implements DialogInterface.OnClickListener {

	final AskQuestionActivity activity;
	
	ImageDialogListener(AskQuestionActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// 点击的是浏览
		if (which == 0) {
			// selectedSource counts from 1 while sourceFiles is zero-based, so 3 opens
			// sourceFiles.get(2); values outside 1 to 4 open nothing.
			if (activity.selectedSource == 1) {
				activity.openFile(activity.sourceFiles.get(0).getPath());
			} else if (activity.selectedSource == 2) {
				activity.openFile(activity.sourceFiles.get(1).getPath());
			} else if (activity.selectedSource == 3) {
				activity.openFile(activity.sourceFiles.get(2).getPath());
			} else if (activity.selectedSource == 4) {
				activity.openFile(activity.sourceFiles.get(3).getPath());
			}
			// 点击的是删除
		} else if (which == 1) {
			activity.clearSource();
		}
	}
}
