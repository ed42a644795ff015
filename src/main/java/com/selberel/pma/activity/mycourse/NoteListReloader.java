/*
 * Posted after a successful delete: it empties the notes, returns to page 1 and reloads with the
 * current course and search text.
 */
package com.selberel.pma.activity.mycourse;

class NoteListReloader implements Runnable {
	final NoteResponseReceiver r;

	NoteListReloader(NoteResponseReceiver r) {
		this.r = r;
	}

	@Override
	public void run() {
		r.activity.notes.clear();
		r.activity.curPage = 1;
		r.activity.loadNotes(r.activity.courseId, r.activity.searchEdit.getText().toString(), r.activity.curPage);
	}
}
