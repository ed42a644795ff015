/*
 * Click handler for the delete action in the flat note list, matching the expandable list's delete
 * handler. A NoteBean holding only the note id is sent as request 10012, and the shared requesting
 * message is shown as progress.
 */
package com.selberel.pma.adapter;

import android.view.View;

import com.selberel.pma.config.AppState;
import com.selberel.pma.entity.NoteBean;
import com.selberel.pma.tools.RequestTask;
import com.selberel.pma.view.ProgressHelper;

/**
 * @Title NoteItemDeleteListener
 * @Description 移动端笔记列表项删除操作处理器
 */
class NoteItemDeleteListener implements View.OnClickListener {

    final NoteListAdapter2 owner;

    final NoteBean note;

    NoteItemDeleteListener(NoteListAdapter2 owner,NoteBean note) {
        this.owner = owner;
        this.note = note;
    }

    @Override
    public void onClick(View v) {

        NoteBean noteBean = new NoteBean();

        noteBean.setNote_id(note.getNote_id());

        new RequestTask(owner.activity, 10012, noteBean);

        String loadingStr = AppState.getInstance().requestingMsg;

        ProgressHelper.showProgress(loadingStr, owner.activity);


    }

}
