/*
 * Dialog button handler that only dismisses the dialog, whichever button it is bound to, and sends
 * no request.
 */
package com.selberel.pma.activitynew;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener{
    private final CollectMyCourseListActivity.CourseAdapter adapter;
    DismissDialogListener(CollectMyCourseListActivity.CourseAdapter adapter){
        this.adapter=adapter;
    }
    public void onClick(DialogInterface dialog, int whichButton) {
        dialog.dismiss();
    }
}
