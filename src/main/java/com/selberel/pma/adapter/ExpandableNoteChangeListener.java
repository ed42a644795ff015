/*
 * Click handler for a note's edit action. It opens NotesDetails_changeActivity with the extras
 * course_name, kpoint_name and note_id. The group supplies both names, and the note is read only
 * for its id.
 */
package com.selberel.pma.adapter;

import android.content.Intent;
import android.view.View;

import com.selberel.pma.activity.personal.NotesDetails_changeActivity;
import com.selberel.pma.entity.NoteBean;
import com.selberel.pma.entity.NoteListBean;

/**
 * @Title ExpandableNoteChangeListener
 * @Description 笔记的修改操作处理器
 */
class ExpandableNoteChangeListener implements View.OnClickListener {

    final NoteExpandableAdapter owner;
    final NoteListBean group;
    final NoteBean note;

    ExpandableNoteChangeListener(NoteExpandableAdapter owner, NoteListBean group, NoteBean note) {
        this.owner = owner;
        this.group = group;
        this.note = note;
    }

    @Override
    public void onClick(View v) {

        Intent i = new Intent(owner.activity, NotesDetails_changeActivity.class);
        i.putExtra("course_name", group.getCourse_name());
        i.putExtra("kpoint_name", group.getKpoint_name());
        i.putExtra("note_id", note.getNote_id());
        owner.activity.startActivity(i);

    }

}
