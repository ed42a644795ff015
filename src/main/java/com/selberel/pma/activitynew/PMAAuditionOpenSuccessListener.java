/*
 * Once the player opens the video, hides the progress layout by setting it to GONE, so it no
 * longer takes up space.
 */
package com.selberel.pma.activitynew;

import android.view.View;

import cn.com.video.venvy.param.OnJjOpenSuccessListener;

//PMAAuditionActivity
class PMAAuditionOpenSuccessListener implements OnJjOpenSuccessListener {
	final PMAAuditionActivity activity;
	PMAAuditionOpenSuccessListener(PMAAuditionActivity activity) {
		this.activity = activity;
	 }
	@Override
	public void onJjOpenSuccess() {
		activity.progressLayout.setVisibility(View.GONE);
	}
	
}
