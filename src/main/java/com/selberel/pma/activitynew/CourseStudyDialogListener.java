/*
 * Handles the two buttons of the collect confirmation dialog. Confirm sends the collect request
 * through the activity and then dismisses the dialog; cancel only dismisses it. The which argument
 * is ignored.
 */
package com.selberel.pma.activitynew;

import android.content.DialogInterface;

import com.selberel.pma.tools.AlertInfoDialog;

//提示对话框的确认、取消按钮监听
class CourseStudyDialogListener implements AlertInfoDialog.DualClickListener {
    final PMACourseStudyActivity activity;

    @Override
    public void onPositive(DialogInterface dialog, int which) {
        this.activity.requestCollect();
        dialog.dismiss();
    }


    @Override
    public void onNegative(DialogInterface dialog, int which) {
        dialog.dismiss();
    }


	CourseStudyDialogListener(PMACourseStudyActivity pMACourseStudyActivity) {
		activity = pMACourseStudyActivity;
	}
}
