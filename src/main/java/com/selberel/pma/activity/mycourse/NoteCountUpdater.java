/*
 * Runs on the main looper after a note-list reply. It shows the course name with the reply's
 * total, so course X with tatal_num 12 shows X(12), and then refreshes the list.
 */
package com.selberel.pma.activity.mycourse;

import com.selberel.pma.entity.PMANoteListBean;

class NoteCountUpdater implements Runnable {
	final NoteResponseReceiver r;
	final PMANoteListBean bean;

	NoteCountUpdater(NoteResponseReceiver r, PMANoteListBean bean) {
		this.r = r;
		this.bean = bean;
	}

	@Override
	public void run() {
		r.activity.titleText.setText(r.activity.courseName + "(" + bean.getTatal_num() + ")");
		r.activity.adapter.notifyDataSetChanged();
	}
}
