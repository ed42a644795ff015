/*
 * Sends the typed note for the current course through MyNoteAddActivity.submitNote, or shows a
 * toast when the note field is empty.
 */
package com.selberel.pma.activity.mycourse;

import android.text.TextUtils;
import android.view.View;

import com.selberel.pma.config.StatusReporter;

class AddNoteSubmitListener implements View.OnClickListener {
	final MyNoteAddActivity activity;

	AddNoteSubmitListener(MyNoteAddActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// TextUtils.isEmpty rejects only zero-length text, so a note made only of spaces is still
		// submitted.
		if (!TextUtils.isEmpty(activity.noteEdit.getText().toString())) {
			activity.submitNote(activity.courseId, activity.noteEdit.getText().toString());
		} else {
			StatusReporter.getInstance().showToast(activity.getApplicationContext(), "笔记内容不能为空!");
		}
	}
}
