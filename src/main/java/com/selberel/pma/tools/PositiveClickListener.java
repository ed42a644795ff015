/*
 * Forwards a positive-button click to the dialog's dualListener.onPositive, read at click time,
 * and does nothing when that listener is null; it never dismisses.
 */
package com.selberel.pma.tools;

import android.content.DialogInterface;

class PositiveClickListener implements DialogInterface.OnClickListener {

    final AlertInfoDialog dialog;

    PositiveClickListener(AlertInfoDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        if (dialog.dualListener != null) {
            dialog.dualListener.onPositive(dialogInterface, which);
        }
    }
}
