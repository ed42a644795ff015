/*
 * Handles the two buttons of the audition pay prompt: both dismiss the dialog, and the positive
 * one then opens MakeSurePayActivity with the activity's course id under the course_id extra.
 */
package com.selberel.pma.activitynew;

import android.content.DialogInterface;
import android.content.Intent;

import com.selberel.pma.activity.buy.MakeSurePayActivity;
import com.selberel.pma.tools.AlertInfoDialog;

//PMAAuditionActivity
class PMAAuditionPayDialogListener implements AlertInfoDialog.DualClickListener {
    final PMAAuditionActivity activity;

    PMAAuditionPayDialogListener(PMAAuditionActivity activity) {
	this.activity = activity;
    }

    @Override
    public void onPositive(DialogInterface dialog, int which) {
	dialog.dismiss();

	Intent intent = new Intent(activity, MakeSurePayActivity.class);
	intent.putExtra("course_id", activity.courseId);
	activity.startActivity(intent);

    }

    @Override
    public void onNegative(DialogInterface dialog, int which) {
	// The negative button only closes the prompt.
	dialog.dismiss();

    }

}
