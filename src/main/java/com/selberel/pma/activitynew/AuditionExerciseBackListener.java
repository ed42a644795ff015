/*
 * Click handler that closes the audition exercise screen by finishing the activity it was given;
 * it keeps no other state.
 */
package com.selberel.pma.activitynew;

import android.view.View;

//AuditionExerciseActivity
class AuditionExerciseBackListener implements View.OnClickListener {
    final AuditionExerciseActivity activity;
    
    AuditionExerciseBackListener(AuditionExerciseActivity activity) {
	this.activity = activity;
    }
    
    @Override
    public void onClick(View v) {    	
    	activity.finish();
    }

}
