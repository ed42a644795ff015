/*
 * Hands a row's note to the notes screen's confirmDelete. The delete request itself is sent by
 * NoteDeleteDialogListener.onPositive, not here.
 */
package com.selberel.pma.activity.mycourse;

import android.view.View;

import com.selberel.pma.entity.NoteBean;

class NoteDeleteClickListener implements View.OnClickListener {
	final MyNoteActivity.NoteAdapter holder;
	final NoteBean note;

	NoteDeleteClickListener(MyNoteActivity.NoteAdapter holder, NoteBean note) {
		this.holder = holder;
		this.note = note;
	}

	@Override
	public void onClick(View v) {
		holder.outer.confirmDelete(note);
	}
}
