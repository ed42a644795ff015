/*
 * Click listener for the left button of ViewUtil.showConfirmDialog: it runs the optional callback
 * first, while the dialog is still open, and then dismisses the dialog whether or not a callback
 * was given.
 */
package com.selberel.pma.tools;

import android.app.AlertDialog;
import android.view.View;

/**
     * 点击回调事件
     */
    final class DialogClickListener implements View.OnClickListener {
        final ViewUtil.DialogCallback callback;
        final AlertDialog dialog;

        DialogClickListener(ViewUtil.DialogCallback callback,
                            AlertDialog dialog) {
            this.callback = callback;
            this.dialog = dialog;
        }

        public void onClick(View v) {
            if (callback != null) {
                callback.onAction(dialog);
            }
            dialog.dismiss();
        }

    }
