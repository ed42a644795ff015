/*
 * Handler for a two-button dialog on the note editing screen. Both buttons only dismiss the
 * dialog, so the note stays unchanged whichever one is chosen.
 */
package com.selberel.pma.activity.index;

import android.content.DialogInterface;

import com.selberel.pma.tools.AlertInfoDialog;

class InvalidImageListener implements AlertInfoDialog.DualClickListener{
    LocalNotesDetails_modifyActivity activity;

    InvalidImageListener(LocalNotesDetails_modifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPositive(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    @Override
    public void onNegative(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
