/*
 * Handles the confirm dialog for removing a media item from a note that is being added. On confirm
 * it deletes the item's file, drops the item from the activity's media list, adds an empty slot
 * back and gives the list to the adapter again.
 */
package com.selberel.pma.activity.index;

import android.content.DialogInterface;
import android.widget.Toast;

import com.selberel.pma.entity.NoteDataBean;
import com.selberel.pma.tools.AlertInfoDialog;

import java.io.File;

class AddNoteDeleteListener implements AlertInfoDialog.DualClickListener{
    LocalNotesDetails_addActivity activity;

    AddNoteDeleteListener(LocalNotesDetails_addActivity activity) {
        this.activity = activity;
    }

    public void onPositive(DialogInterface dialog, int which) {
        dialog.dismiss();
        NoteDataBean oldData = activity.mediaList.get(activity.selectedIndex);
        String path = oldData.getNd_addr();
        // An item with no stored path stays in the list and no message is shown.
        if (path == null)
            return;
        File file = new File(path);
        // If the file is already gone, the list is left unchanged and only a failure toast is
        // shown.
        if (file.exists()) {
            file.delete();
            activity.mediaList.remove(activity.selectedIndex);
            activity.addEmptySlot();
            activity.mediaAdapter.setNotes(activity.mediaList);
        } else {
            Toast.makeText(activity, "笔记资料删除失败!", Toast.LENGTH_SHORT).show();
        }
    }

    public void onNegative(DialogInterface dialog, int which) {
        dialog.dismiss(); /* close dialog */
    }
}
