/*
 * When the player starts opening a video, shows its message in the progress text; joining with an
 * empty string turns a null message into "null".
 */
package com.selberel.pma.activitynew;

import cn.com.video.venvy.param.OnJjOpenStartListener;

//PMAAuditionActivity
class PMAAuditionOpenStartListener implements OnJjOpenStartListener {
	final PMAAuditionActivity activity;
	PMAAuditionOpenStartListener(PMAAuditionActivity activity) {
		this.activity = activity;
	 }
	@Override
	public void onJjOpenStart(String message) {
		activity.progressText.setText("" + message);
	}
}
