/*
 * Receives the buffer-complete callback of the history video player and does nothing with it; the
 * activity reference is never read.
 */
package com.selberel.pma.activitynew;

import cn.com.video.venvy.param.OnJjBufferCompleteListener;

//课程历史视频 缓存完成时调用
class HistoryBufferCompleteListener implements OnJjBufferCompleteListener {
    final PMAHistoryVideoActivity activity;

    @Override
    public void onJjBufferCompleteListener(int endPecent) {
    }


	HistoryBufferCompleteListener(PMAHistoryVideoActivity pMAHistoryVideoActivity) {
		activity = pMAHistoryVideoActivity;
	}
}
