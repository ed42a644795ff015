/*
 * Opens the details screen for a tapped local note. It passes the note id of that row as an extra,
 * together with the list's course and kpoint ids and names.
 */
package com.selberel.pma.activity.index;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.selberel.pma.entity.NoteBean;

class LocalNotesItemClickListener implements AdapterView.OnItemClickListener {
	final LocalNotesActivity activity;

	LocalNotesItemClickListener(LocalNotesActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The position is used directly as an index into activity.notes, so that list must be in
		// the same order as the rows shown.
		NoteBean note = activity.notes.get(position);
		String note_id = note.getNote_id();
		Intent intent = new Intent(activity, LocalNotesDetailsActivity.class);
		intent.putExtra("note_id", note_id);
		intent.putExtra("course_id", activity.courseId);
		intent.putExtra("course_name", activity.courseName);
		intent.putExtra("kpoint_id", activity.kpointId);
		intent.putExtra("kpoint_name", activity.kpointName);
		activity.startActivity(intent);
	}
}
