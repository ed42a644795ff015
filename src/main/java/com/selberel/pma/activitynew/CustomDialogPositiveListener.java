/*
 * Turns a view click on the custom dialog's positive button into a call to the builder's
 * DialogInterface listener, passing the dialog and BUTTON_POSITIVE. Closing the dialog is left to
 * that listener.
 */
package com.selberel.pma.activitynew;

import android.content.DialogInterface;
import android.view.View;

class CustomDialogPositiveListener implements View.OnClickListener{
    private final CustomDialog.Builder builder;
    private final CustomDialog dialog;
    CustomDialogPositiveListener(CustomDialog.Builder builder, CustomDialog dialog){this.builder=builder;this.dialog=dialog;}
    @Override
    public void onClick(View v) {
        builder.positiveListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
    }
}
