/*
 * Builds AlertDialog instances from plain strings, leaving out any title, message or button whose
 * text StringUtil.isBlank reports as blank. Each build call makes a fresh AlertDialog.Builder,
 * wires button or item clicks to listener objects built with this instance, and returns a dialog
 * that a touch outside it cannot dismiss. Callers store the dual and single listener interfaces on
 * this object through the setters, and this object is what the click listeners are given.
 */
package com.selberel.pma.tools;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

public class AlertInfoDialog {

    private AlertDialog.Builder builder = null;
    private Context context = null;
    DualClickListener dualListener = null;
    SingleClickListener singleListener = null;

    public AlertInfoDialog(Context context) {
        this.context = context;
    }


    /**
     * isCancelable governs only the back-key path, because outside touches are turned off below in
     * every case. With both button labels blank, the dialog has no buttons.
     */
    public Dialog buildDialog(String title, String message, String positive, String negative, boolean isCancelable) {
        builder = new AlertDialog.Builder(this.context);

        if (!StringUtil.isBlank(title)) {
            builder.setTitle(title);
        }
        if (!StringUtil.isBlank(message)) {
            builder.setMessage(message);
        }

        if (!StringUtil.isBlank(positive)) {
            builder.setPositiveButton(positive, new PositiveClickListener(this));
        }

        if (!StringUtil.isBlank(negative)) {
            builder.setNegativeButton(negative, new NegativeClickListener(this));
        }

        // The builder field is replaced on every call, so it always refers to the most recently
        // built dialog.
        Dialog dialog = builder.create();
        dialog.setCancelable(isCancelable);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    public Dialog buildListDialog(String title, String[] menus, boolean isCancelable) {
        builder = new AlertDialog.Builder(this.context);

        if (!StringUtil.isBlank(title)) {
            builder.setTitle(title);
        }
        // A null or empty menu array yields a dialog with no item list, showing only the optional
        // title.
        if (menus != null && menus.length>0) {
            builder.setItems(menus, new NeutralClickListener(this));
        }

        Dialog dialog = builder.create();
        dialog.setCancelable(isCancelable);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    public DualClickListener getDualListener() {
        return dualListener;
    }

    public void setDualListener(DualClickListener dualListener) {
        this.dualListener = dualListener;
    }

    public SingleClickListener getSingleListener() {
        return singleListener;
    }

    public void setSingleListener(SingleClickListener singleListener) {
        this.singleListener = singleListener;
    }

    /**
     * Callback pair for two-button dialogs; id is the button identifier that DialogInterface
     * passes to the click.
     */
    public interface DualClickListener {
        public void onPositive(DialogInterface dialogInterface, int id );

        public void onNegative(DialogInterface dialogInterface, int id);
    }

    public interface SingleClickListener {
        public void onSingleClick(DialogInterface dialogInterface, int id);
    }
}
