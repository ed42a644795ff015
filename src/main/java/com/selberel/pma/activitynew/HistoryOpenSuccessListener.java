/*
 * Hides the progress layout of the history video screen once the player reports that the video
 * opened; no client status is reported here.
 */
package com.selberel.pma.activitynew;

import android.view.View;

import cn.com.video.venvy.param.OnJjOpenSuccessListener;

//课程历史视频 打开成功时调用
class HistoryOpenSuccessListener implements OnJjOpenSuccessListener {
    final PMAHistoryVideoActivity activity;

    @Override
    public void onJjOpenSuccess() {
        this.activity.progressLayout.setVisibility(View.GONE);
    }


	HistoryOpenSuccessListener(PMAHistoryVideoActivity pMAHistoryVideoActivity) {
		activity = pMAHistoryVideoActivity;
	}
}
