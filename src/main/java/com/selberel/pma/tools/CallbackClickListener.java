/*
 * Handles a dialog button click by dismissing the dialog, then passing the data fixed at
 * construction to the stored BaseDialog's onConfirm.
 */
package com.selberel.pma.tools;

import android.content.DialogInterface;

class CallbackClickListener implements DialogInterface.OnClickListener {

    final BaseDialog callback;
    final Object data;

    CallbackClickListener(BaseDialog callback, Object data) {
        this.callback = callback;
        this.data = data;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        callback.onConfirm(data);
    }
}
