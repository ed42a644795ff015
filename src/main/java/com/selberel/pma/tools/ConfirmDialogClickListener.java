/*
 * Handles a view click for an AlertDialog: runs the optional callback with the dialog first, then
 * cancels the dialog, so the callback sees it still open.
 */
package com.selberel.pma.tools;

import android.app.AlertDialog;
import android.view.View;

final class ConfirmDialogClickListener implements View.OnClickListener {

    final ViewUtil.DialogCallback callback;
    final AlertDialog dialog;

    ConfirmDialogClickListener(ViewUtil.DialogCallback callback, AlertDialog dialog) {
        this.callback = callback;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (callback != null) {
            callback.onAction(dialog);
        }
        dialog.cancel();
    }
}
