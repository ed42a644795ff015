/*
 * Buffer-start callback for the audition video player; it keeps the activity reference but does
 * nothing with the percentage.
 */
package com.selberel.pma.activitynew;

import cn.com.video.venvy.param.OnJjBufferStartListener;

//PMAAuditionActivity
class PMAAuditionBufferStartListener implements OnJjBufferStartListener {
	final PMAAuditionActivity activity;
	PMAAuditionBufferStartListener(PMAAuditionActivity activity) {
		this.activity = activity;
	 }
	@Override
	public void onJjBufferStartListener(int percent) {
	}

}
