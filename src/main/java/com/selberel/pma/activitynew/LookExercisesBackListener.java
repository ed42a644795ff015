/*
 * Click handler that closes the exercise viewing screen by finishing the held
 * LookExercisesActivity.
 */
package com.selberel.pma.activitynew;

import android.view.View;

//LookExercisesActivity
class LookExercisesBackListener implements View.OnClickListener {
    final LookExercisesActivity activity;
    
    LookExercisesBackListener(LookExercisesActivity activity) {
	this.activity = activity;
    }
    
    @Override
    public void onClick(View v) {
    	activity.finish();
    }

}
