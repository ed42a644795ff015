/*
 * When the audition video finishes, resets the video view's player state and then calls resume on
 * it.
 */
package com.selberel.pma.activitynew;

import cn.com.video.venvy.param.OnJjCompletionListener;

//PMAAuditionActivity
class PMAAuditionCompletionListener implements OnJjCompletionListener {
	final PMAAuditionActivity activity;
	PMAAuditionCompletionListener(PMAAuditionActivity activity) {
		this.activity = activity;
	 }
	@Override
	public void onJjCompletion() {
		activity.videoView.setVideoJjResetState();
        activity.videoView.resume();
	}
	
}
