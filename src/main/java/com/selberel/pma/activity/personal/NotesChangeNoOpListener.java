/*
 * Dialog click listener whose onClick ignores every button, so choosing it has no effect beyond
 * the dialog's own handling.
 */
package com.selberel.pma.activity.personal;

import android.content.DialogInterface;

class NotesChangeNoOpListener implements DialogInterface.OnClickListener {
    final NotesDetails_changeActivity activity;

    NotesChangeNoOpListener(NotesDetails_changeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
