/*
 * Saves an edited note when the user picks an option from a single-choice dialog. The note row is
 * always saved first with the current time and the edited text. Choice 0 then removes every
 * attachment of the note, both files and rows. Choice 1 deletes the items queued in
 * pendingNoteData and writes the current list. Any other choice saves only the note row. Finally a
 * note-modified broadcast is sent and the activity finishes.
 */
package com.selberel.pma.activity.index;

import android.content.DialogInterface;
import android.content.Intent;

import com.selberel.pma.entity.NoteBean;
import com.selberel.pma.entity.NoteDataBean;
import com.selberel.pma.tools.AlertInfoDialog;
import com.selberel.pma.tools.CommonUtils;

import java.io.File;

class CommitChoiceListener implements AlertInfoDialog.SingleClickListener{
    LocalNotesDetails_modifyActivity activity;

    CommitChoiceListener(LocalNotesDetails_modifyActivity activity) {
        this.activity = activity;
    }

    public void onSingleClick(DialogInterface dialog, int which) {
        dialog.dismiss(); /* close dialog */

        // save NoteBean
        NoteBean noteBean = new NoteBean();
        // The note id keeps saveOrUpdate on the same note row rather than creating a new one.
        noteBean.setNote_id(activity.noteId);
        noteBean.setCourse_id(activity.courseId);
        noteBean.setKpoint_id(activity.kpointId);
        noteBean.setNote_time(CommonUtils.currentDateTime());
        noteBean.setNote_content(activity.contentEdit.getText().toString());
        activity.noteDao.saveOrUpdate(noteBean);

        // save data for NoteData
        if (which == 0) {
            // The files are deleted before the rows that point to them.
            activity.deleteNoteFiles(activity.noteId);
            activity.noteDataDao.deleteByNoteId(activity.noteId);
        } else if (which == 1) {
            // delete pending note data and their files
            for (NoteDataBean noteData : activity.pendingNoteData) {
                String path = noteData.getNd_addr();
                // An item without a path skips file deletion, but its row is still deleted below.
                if (path != null) {
                    File file = new File(path);
                    if (file.exists())
                        file.delete();
                }
                activity.noteDataDao.deleteDetail(noteData);
            }

            // insert list
            for (NoteDataBean data : activity.noteDataList) {
                // Empty placeholder slots are never written; rows already stored (with an nd_id)
                // are updated, new ones inserted.
                if (!data.isNullData())
                    activity.noteDataDao.saveOrUpdate(data);
            }
        }

        // The broadcast is sent after every database write, so its listeners see the saved state.
        Intent broadcast = new Intent(activity.appConfig.localNotesModifyAction);
        activity.sendBroadcast(broadcast);
        activity.finish();
    }
}
