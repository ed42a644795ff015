/*
 * Handles a dialog button click by dismissing the dialog, then calling onCancel on the stored
 * BaseDialog.
 */
package com.selberel.pma.tools;

import android.content.DialogInterface;

class ActionClickListener implements DialogInterface.OnClickListener {

    final BaseDialog callback;

    ActionClickListener(BaseDialog callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        callback.onCancel();
    }
}
