/*
 * Opens the note details screen for a tapped note, passing the course and kpoint names held by
 * NotesActivity and the note's id.
 */
package com.selberel.pma.activity.personal;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.selberel.pma.entity.NoteBean;

class NotesItemClickListener implements AdapterView.OnItemClickListener {

	final NotesActivity activity;

	NotesItemClickListener(final NotesActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// position indexes notes directly, with no header offset, so row 0 opens notes[0].
		NoteBean bean = activity.notes.get(position);
		Intent intent = new Intent(activity, NotesDetailsActivity.class);

		intent.putExtra("course_name", activity.courseName);
		intent.putExtra("kpoint_name", activity.kpointName);
		intent.putExtra("note_id", bean.getNote_id());
		activity.startActivity(intent);
	}
}
