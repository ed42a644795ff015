/*
 * When the history video starts opening, writes the URL given by the player into the progress
 * text; a null URL appears as the text null.
 */
package com.selberel.pma.activitynew;

import cn.com.video.venvy.param.OnJjOpenStartListener;

//课程历史视频 开始打开时调用
class HistoryOpenStartListener implements OnJjOpenStartListener {
    final PMAHistoryVideoActivity activity;

    @Override
    public void onJjOpenStart(String linkUrl) {
        this.activity.progressText.setText(linkUrl+"");
    }


	HistoryOpenStartListener(PMAHistoryVideoActivity pMAHistoryVideoActivity) {
		activity = pMAHistoryVideoActivity;
	}
}
