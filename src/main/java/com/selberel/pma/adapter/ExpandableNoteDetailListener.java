/*
 * Click handler for a whole note row in the expandable list. It opens NotesDetailsActivity with
 * the same three extras the edit handler uses: course_name and kpoint_name from the group, and
 * note_id from the note.
 */
package com.selberel.pma.adapter;

import android.content.Intent;
import android.view.View;

import com.selberel.pma.activity.personal.NotesDetailsActivity;
import com.selberel.pma.entity.NoteBean;
import com.selberel.pma.entity.NoteListBean;

/**
 * @Title ExpandableNoteDetailListener
 * @Description 移动端笔记列表响应到指定笔记详情的操作处理器
 */
class ExpandableNoteDetailListener implements View.OnClickListener {

    final NoteExpandableAdapter owner;
    final NoteListBean group;
    final NoteBean note;

    ExpandableNoteDetailListener(NoteExpandableAdapter owner, NoteListBean group, NoteBean note) {
        this.owner = owner;
        this.group = group;
        this.note = note;
    }

    @Override
    public void onClick(View v) {
        Intent i = new Intent(owner.activity, NotesDetailsActivity.class);
        i.putExtra("course_name", group.getCourse_name());
        i.putExtra("kpoint_name", group.getKpoint_name());
        i.putExtra("note_id", note.getNote_id());
        owner.activity.startActivity(i);
    }

}
