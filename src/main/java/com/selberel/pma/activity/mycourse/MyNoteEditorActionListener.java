/*
 * Runs a note search when the keyboard's search action fires. It resets to page 1, loads notes for
 * the current course and typed text, and shows a progress dialog.
 */
package com.selberel.pma.activity.mycourse;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class MyNoteEditorActionListener implements TextView.OnEditorActionListener {
	MyNoteEditorActionListener(MyNoteActivity activity){
		this.activity = activity;
	}
	
	final MyNoteActivity activity;

	@Override
	public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
		if (actionId == EditorInfo.IME_ACTION_SEARCH) {
			this.activity.curPage = 1;
			this.activity.loadNotes(this.activity.courseId, this.activity.searchEdit.getText().toString(), this.activity.curPage);
			this.activity.showProgressDialog(this.activity);
		}
		// Returning false leaves the action unconsumed, so it still gets its default handling.
		return false;
	}

}
