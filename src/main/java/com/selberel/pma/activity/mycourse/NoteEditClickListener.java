/*
 * Opens the note editor for a row, passing the note id, the screen's current course name and the
 * note text as start arguments.
 */
package com.selberel.pma.activity.mycourse;

import android.view.View;

import com.selberel.pma.entity.NoteBean;

class NoteEditClickListener implements View.OnClickListener {

	final MyNoteActivity.NoteAdapter holder;
	final NoteBean note;

	NoteEditClickListener(MyNoteActivity.NoteAdapter holder, NoteBean note) {
		this.holder = holder;
		this.note = note;
	}

	@Override
	public void onClick(View v) {
		MyNoteEditActivity.start(holder.outer, note.getNote_id(), holder.outer.courseName, note.getNote_content());
	}
}
