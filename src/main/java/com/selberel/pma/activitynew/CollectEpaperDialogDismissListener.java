/*
 * Closes the delete confirmation dialog without sending anything when the user cancels.
 */
package com.selberel.pma.activitynew;

import android.content.DialogInterface;

/** 取消删除 */
class CollectEpaperDialogDismissListener implements DialogInterface.OnClickListener {
    final CollectEpaperListActivity activity;

    CollectEpaperDialogDismissListener(CollectEpaperListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
