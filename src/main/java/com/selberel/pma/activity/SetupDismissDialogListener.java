/*
 * Dismisses the dialog it is attached to when its button is pressed, whatever the button index,
 * and does nothing else.
 */
package com.selberel.pma.activity;

import android.content.DialogInterface;

class SetupDismissDialogListener implements DialogInterface.OnClickListener {
    final SetupActivity activity;
    SetupDismissDialogListener(SetupActivity activity){
        this.activity=activity;
    }
    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
