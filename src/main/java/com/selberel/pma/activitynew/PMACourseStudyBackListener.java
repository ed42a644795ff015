/*
 * Back handler for the course study screen: reports a client status update through StatusReporter,
 * then finishes the activity.
 */
package com.selberel.pma.activitynew;

import android.view.View;

import com.selberel.pma.config.StatusReporter;

//PMACourseStudyActivity
class PMACourseStudyBackListener implements View.OnClickListener {
    final PMACourseStudyActivity activity;
    
    PMACourseStudyBackListener(PMACourseStudyActivity activity) {
	this.activity = activity;
    }
    
    @Override
    public void onClick(View v) {
    	StatusReporter.getInstance().updateClientStatus(activity, "");
		activity.finish();
    }

}
