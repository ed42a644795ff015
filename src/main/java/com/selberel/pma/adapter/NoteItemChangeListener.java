/*
 * Click handler for a note's edit action in the flat note list. It opens
 * NotesDetails_changeActivity with the note id, taking the course and knowledge-point names from
 * the note list held by AppContextTool rather than from the row. That shared note list must be set
 * before a click, or reading its names fails.
 */
package com.selberel.pma.adapter;

import android.content.Intent;
import android.view.View;

import com.selberel.pma.activity.personal.NotesDetails_changeActivity;
import com.selberel.pma.entity.NoteBean;
import com.selberel.pma.entity.NoteListBean;
import com.selberel.pma.tools.AppContextTool;

class NoteItemChangeListener implements View.OnClickListener {

    final NoteListAdapter2 owner;
    final NoteBean note;

    NoteItemChangeListener(NoteListAdapter2 owner, NoteBean note) {
        this.owner = owner;
        this.note = note;
    }

    @Override
    public void onClick(View v) {

        NoteListBean noteList = AppContextTool.getInstance().getNoteList();

        Intent i = new Intent(owner.activity, NotesDetails_changeActivity.class);
        i.putExtra("course_name", noteList.getCourse_name());
        i.putExtra("kpoint_name", noteList.getKpoint_name());
        i.putExtra("note_id", note.getNote_id());
        owner.activity.startActivity(i);
    }

}
