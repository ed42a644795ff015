/*
 * Starts the chosen way of adding media to a note: 0 opens the camera, 1 opens an image picker, 2
 * opens the in-app recorder. Each has its own request code (8088, 5000, 6000) so the returned
 * results can be told apart. Other choices do nothing.
 */
package com.selberel.pma.activity.index;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.MediaStore;

import com.selberel.pma.tools.AlertInfoDialog;
import com.selberel.pma.tools.CommonUtils;

class MediaTypeListener implements AlertInfoDialog.SingleClickListener{
    LocalNotesDetails_modifyActivity activity;

    MediaTypeListener(LocalNotesDetails_modifyActivity activity) {
        this.activity = activity;
    }

    public void onSingleClick(DialogInterface dialog, int which) {
        dialog.dismiss(); /* close dialog */
        if (which == 0) {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            activity.startActivityForResult(intent, 8088);
        } else if (which == 1) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            activity.startActivityForResult(intent, 5000);
        } else if (which == 2) {
            // The recorder gets a full target path. For note 7 it is storageRoot + noteDetailsDir
            // + "7/" + a timestamped name ending in .amr.
            String fileName = CommonUtils.timestampedName(".amr");
            String path = activity.appConfig.storageRoot
                    + activity.appConfig.noteDetailsDir + activity.noteId + "/";
            Intent intent = new Intent(activity, LocalNotesRecorder.class);
            intent.putExtra("filepath", path + fileName);
            activity.startActivityForResult(intent, 6000);
        }
    }
}
