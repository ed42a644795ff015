/*
 * Receives the playback completion callback of the history video player and does nothing; the
 * activity reference is unused.
 */
package com.selberel.pma.activitynew;

import cn.com.video.venvy.param.OnJjCompletionListener;

//课程历史视频 播放完成时调用
class HistoryCompletionListener implements OnJjCompletionListener {
    final PMAHistoryVideoActivity activity;

    @Override
    public void onJjCompletion() {
    }


	HistoryCompletionListener(PMAHistoryVideoActivity pMAHistoryVideoActivity) {
		activity = pMAHistoryVideoActivity;
	}
}
