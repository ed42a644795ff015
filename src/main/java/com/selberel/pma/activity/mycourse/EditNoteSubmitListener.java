/*
 * Sends the edited text for the current course through MyNoteEditActivity.editNote, or shows a
 * toast when the text field is empty.
 */
package com.selberel.pma.activity.mycourse;

import android.text.TextUtils;
import android.view.View;

import com.selberel.pma.config.StatusReporter;

class EditNoteSubmitListener implements View.OnClickListener {
	final MyNoteEditActivity activity;

	EditNoteSubmitListener(MyNoteEditActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Only zero-length text is rejected; text made only of spaces counts as content.
		if (!TextUtils.isEmpty(activity.contentEdit.getText().toString())) {
			activity.editNote(activity.courseId, activity.contentEdit.getText().toString());
		} else {
			StatusReporter.getInstance().showToast(activity.getApplicationContext(), "笔记内容不能为空!");
		}
	}
}
