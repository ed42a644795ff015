/*
 * Buffer-complete callback for the audition video player; it holds the activity but ignores the
 * reported percentage.
 */
package com.selberel.pma.activitynew;

import cn.com.video.venvy.param.OnJjBufferCompleteListener;

//PMAAuditionActivity
class PMAAuditionBufferCompleteListener implements OnJjBufferCompleteListener {
	final PMAAuditionActivity activity;
	PMAAuditionBufferCompleteListener(PMAAuditionActivity activity) {
		this.activity = activity;
	 }
	@Override
	public void onJjBufferCompleteListener(int percent) {
	}

}
