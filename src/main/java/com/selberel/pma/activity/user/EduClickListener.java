/*
 * Opens the education picker on click and hands it the activity's education text view, so the
 * chosen item is written back into that view.
 */
package com.selberel.pma.activity.user;

import android.view.View;

class EduClickListener implements android.view.View.OnClickListener {
	final PersonalModifyActivity activity;

	EduClickListener(PersonalModifyActivity personalmodifyactivity) {
		activity = personalmodifyactivity;
	}

	@Override
	public void onClick(View v) {
		activity.showEducationDialog(activity.eduInfo);
	}

}
