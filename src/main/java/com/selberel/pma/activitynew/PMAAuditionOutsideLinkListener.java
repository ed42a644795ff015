/*
 * Outside-link click callback for the audition player; the link URL it receives is ignored, so a
 * click does nothing.
 */
package com.selberel.pma.activitynew;

import cn.com.video.venvy.param.OnJjOutsideLinkClickListener;

//PMAAuditionActivity
class PMAAuditionOutsideLinkListener implements OnJjOutsideLinkClickListener {
	final PMAAuditionActivity activity;
	PMAAuditionOutsideLinkListener(PMAAuditionActivity activity) {
		this.activity = activity;
	 }
	@Override
	public void onJjOutsideLinkClick(String wUrl) {
	}

}
