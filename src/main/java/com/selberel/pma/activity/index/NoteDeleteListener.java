package com.selberel.pma.activity.index;

import android.content.DialogInterface;

import com.selberel.pma.entity.NoteDataBean;
import com.selberel.pma.tools.AlertInfoDialog;

/**
 * Confirm dialog for removing a media item while editing a note. The item is moved from
 * noteDataList to pendingNoteData, an empty slot is added back and the adapter gets the list
 * again.
 */
class NoteDeleteListener implements AlertInfoDialog.DualClickListener{
    LocalNotesDetails_modifyActivity activity;

    NoteDeleteListener(LocalNotesDetails_modifyActivity activity) {
        this.activity = activity;
    }

    public void onPositive(DialogInterface dialog, int which) {
        dialog.dismiss();
        NoteDataBean oldData = activity.noteDataList.get(activity.selectedIndex);
        // The file and row stay in place until CommitChoiceListener handles choice 1.
        activity.pendingNoteData.add(oldData);
        activity.noteDataList.remove(activity.selectedIndex);
        activity.fillEmptySlot();
        activity.mediaAdapter.setNotes(activity.noteDataList);
    }

    public void onNegative(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
