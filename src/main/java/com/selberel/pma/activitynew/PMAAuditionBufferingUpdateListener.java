/*
 * While the loading layout is visible, shows the video view's buffer percentage as text, so 45
 * becomes "45%"; the callback's own percent argument is not used.
 */
package com.selberel.pma.activitynew;

import android.view.View;

import cn.com.video.venvy.param.OnJjBufferingUpdateListener;

//PMAAuditionActivity
class PMAAuditionBufferingUpdateListener implements OnJjBufferingUpdateListener {
	final PMAAuditionActivity activity;
	PMAAuditionBufferingUpdateListener(PMAAuditionActivity activity) {
		this.activity = activity;
	 }
	@Override
	public void onJjBufferingUpdate(int percent) {
		if(activity.loadLayout.getVisibility() == View.VISIBLE){
			activity.bufferText.setText(String.valueOf(activity.videoView.getBufferPercentage()) +"%");
		}
	}
	
}
