/*
 * Forwards a negative-button click to the dialog's dualListener.onNegative, read at click time,
 * and does nothing when that listener is null; it never dismisses.
 */
package com.selberel.pma.tools;

import android.content.DialogInterface;

class NegativeClickListener implements DialogInterface.OnClickListener {

    final AlertInfoDialog dialog;

    NegativeClickListener(AlertInfoDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        if (dialog.dualListener != null) {
            dialog.dualListener.onNegative(dialogInterface, which);
        }
    }
}
