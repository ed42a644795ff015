/*
 * Closes the exercise screen when clicked by finishing the activity it was built with.
 */
package com.selberel.pma.activity.mycourse;

import android.view.View;

class MyExercise1FinishClickListener implements android.view.View.OnClickListener {

	MyExercise1FinishClickListener(MyExerciseActivity1 activity) {
		this.activity = activity;
	}

	final MyExerciseActivity1 activity;

	@Override
	public void onClick(View v) {
		this.activity.finish();
	}

}
