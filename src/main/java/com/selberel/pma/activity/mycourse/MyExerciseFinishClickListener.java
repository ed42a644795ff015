/*
 * Closes the plain exercise screen on click by finishing the activity it was built with.
 */
package com.selberel.pma.activity.mycourse;

import android.view.View;

class MyExerciseFinishClickListener implements android.view.View.OnClickListener {

	MyExerciseFinishClickListener(MyExerciseActivity activity) {
		this.activity = activity;
	}

	final MyExerciseActivity activity;

	@Override
	public void onClick(View v) {
		this.activity.finish();
	}

}
