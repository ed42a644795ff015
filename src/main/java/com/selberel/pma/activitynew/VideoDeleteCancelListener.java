/*
 * Cancel handler of the video delete dialog built by VideoDeleteClickListener. It only dismisses
 * the dialog and sends no request.
 */
package com.selberel.pma.activitynew;

import android.content.DialogInterface;

class VideoDeleteCancelListener implements DialogInterface.OnClickListener{
    final VideoDeleteClickListener parent;
    VideoDeleteCancelListener(VideoDeleteClickListener parent){this.parent = parent;}
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
