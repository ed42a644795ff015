/*
 * Forwards a neutral-button click to the dialog's singleListener.onSingleClick, read at click
 * time, and does nothing when that listener is null; it never dismisses.
 */
package com.selberel.pma.tools;

import android.content.DialogInterface;

class NeutralClickListener implements DialogInterface.OnClickListener {

    final AlertInfoDialog dialog;

    NeutralClickListener(AlertInfoDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        if (dialog.singleListener != null) {
            dialog.singleListener.onSingleClick(dialogInterface, which);
        }
    }
}
