/*
 * Closes the note screen on click by finishing the activity it was built with.
 */
package com.selberel.pma.activity.mycourse;

import android.view.View;

class MyNoteFinishClickListener implements View.OnClickListener {
	MyNoteFinishClickListener(MyNoteActivity activity) {
		this.activity = activity;
	}

	final MyNoteActivity activity;

	@Override
	public void onClick(View v) {
		this.activity.finish();
	}
}
