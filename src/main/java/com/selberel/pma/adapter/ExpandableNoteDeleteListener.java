/*
 * Click handler for a note's delete action in the expandable list. It builds a NoteBean that
 * carries only the note id, starts request 10012 with it, and shows the shared requesting message
 * as progress in the adapter's activity.
 */
package com.selberel.pma.adapter;

import android.view.View;

import com.selberel.pma.config.AppState;
import com.selberel.pma.entity.NoteBean;
import com.selberel.pma.tools.RequestTask;
import com.selberel.pma.view.ProgressHelper;

/*
* @Title ExpandableNoteDeleteListener
* @Description 笔记的删除操作处理器
 */
class ExpandableNoteDeleteListener implements View.OnClickListener {

    final NoteExpandableAdapter owner;
    final NoteBean note;

    ExpandableNoteDeleteListener(NoteExpandableAdapter owner,NoteBean note) {
        this.owner = owner;
        this.note = note;
    }

    @Override
    public void onClick(View v) {

        NoteBean noteBean = new NoteBean();

        noteBean.setNote_id( note.getNote_id() );

        new RequestTask( owner.activity, 10012, noteBean );


        String loadingStr = AppState.getInstance().requestingMsg;
        ProgressHelper.showProgress(loadingStr, owner.activity);
    }

}
