/*
 * Runs the same search as the keyboard action, but from a click. It goes back to page 1, loads
 * notes for the current course and query text, and then shows progress.
 */
package com.selberel.pma.activity.mycourse;

import android.view.View;

class MyNoteSearchClickListener implements View.OnClickListener {
	MyNoteSearchClickListener(MyNoteActivity activity) {
		this.activity = activity;
	}

	final MyNoteActivity activity;

	@Override
	public void onClick(View v) {
		this.activity.curPage = 1;
		this.activity.loadNotes(this.activity.courseId, this.activity.searchEdit.getText().toString(),
		        this.activity.curPage);
		this.activity.showProgressDialog(this.activity);
	}

}
