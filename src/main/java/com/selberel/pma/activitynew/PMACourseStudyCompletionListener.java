/*
 * When a study video ends, saves progress and advances selectedIndex; if another item exists it is
 * selected, and its video loaded when the head view is GONE, otherwise a toast asks the user to do
 * the exercises first.
 */
package com.selberel.pma.activitynew;

import android.view.View;
import android.widget.Toast;

import cn.com.video.venvy.param.OnJjCompletionListener;

//PMACourseStudyActivity
class PMACourseStudyCompletionListener implements OnJjCompletionListener {
    final PMACourseStudyActivity activity;
    
    PMACourseStudyCompletionListener(PMACourseStudyActivity activity) {
	this.activity = activity;
    }
    
    @Override
    public void onJjCompletion() {
    	activity.saveProgress();
    	activity.selectedIndex++;
    	if(activity.displayList.size() > activity.selectedIndex){
		  activity.handleItemClick(activity.selectedIndex);
		  if(activity.head.getVisibility() == View.GONE){
		      activity.loadVideo();
		  }
    	}else {
    	    Toast.makeText(activity.getApplicationContext(), "本节视频已经看完，请先做练习！", Toast.LENGTH_LONG).show();
    	}
    }

}
