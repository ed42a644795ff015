/*
 * Receives outside link clicks from the history video player and ignores them; neither the URL nor
 * the activity is used.
 */
package com.selberel.pma.activitynew;

import cn.com.video.venvy.param.OnJjOutsideLinkClickListener;

//课程历史记录的外部地址监听事件
class HistoryOutsideLinkListener implements OnJjOutsideLinkClickListener {
    final PMAHistoryVideoActivity activity;

    @Override
    public void onJjOutsideLinkClick(String linkUrl) {
    }


	HistoryOutsideLinkListener(PMAHistoryVideoActivity pMAHistoryVideoActivity) {
		activity = pMAHistoryVideoActivity;
	}
}
