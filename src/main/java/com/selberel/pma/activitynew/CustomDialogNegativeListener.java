/*
 * Turns a view click on the custom dialog's negative button into a call to the builder's
 * DialogInterface listener, passing the dialog and BUTTON_NEGATIVE.
 */
package com.selberel.pma.activitynew;

import android.content.DialogInterface;
import android.view.View;

class CustomDialogNegativeListener implements View.OnClickListener{
    private final CustomDialog.Builder builder;
    private final CustomDialog dialog;
    CustomDialogNegativeListener(CustomDialog.Builder builder, CustomDialog dialog){this.builder=builder;this.dialog=dialog;}
    public void onClick(View v) {
        builder.negativeListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
    }
}
