/*
 * Handles a choice in the note-adding screen's source dialog. The dialog is dismissed first, then
 * choice 0 starts the camera, 1 a gallery picker and 2 the recorder for the slot in
 * activity.currentIndex. Only the recorder choice writes to the screen, storing the slot's file
 * name in imageNames before the recorder starts.
 */
package com.selberel.pma.activity.personal;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.MediaStore;

import com.selberel.pma.activity.index.LocalNotesRecorder;

import java.io.File;

/**
 * Starts the source picked for the tapped attachment slot: camera (8088), gallery (5000) or the
 * recorder (6000), which records into the slot's note_sourceN.amr and returns its path as
 * "filepath".
 */
class PickTypeListener implements DialogInterface.OnClickListener {
    final NotesDetails_addActivity activity;

    PickTypeListener(NotesDetails_addActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        if (which == 0) {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            activity.startActivityForResult(intent, NotesDetails_addActivity.CAMERA_REQUEST);
        } else if (which == 1) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            activity.startActivityForResult(intent, NotesDetails_addActivity.PICK_IMAGE_REQUEST);
        } else if (which == 2) {
            // currentIndex counts slots from 1, so slot 2 gives noteSources[1] + ".amr"; an index
            // of 0 would throw.
            String fileName = activity.noteSources[activity.currentIndex - 1] + ".amr";
            // Keyed by the index as text, e.g. "2"; recording the same slot again overwrites the
            // entry.
            activity.imageNames.put("" + activity.currentIndex, fileName);
            new File(activity.storageDir).mkdirs();
            Intent intent = new Intent(activity, LocalNotesRecorder.class);
            intent.putExtra("filepath", activity.storageDir + "/" + fileName);
            activity.startActivityForResult(intent, 6000);
        }
    }
}
