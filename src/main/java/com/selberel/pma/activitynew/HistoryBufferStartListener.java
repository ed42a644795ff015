/*
 * Logs the starting buffer percentage reported by the history video player at error level under
 * the Video++ tag; no screen state changes.
 */
package com.selberel.pma.activitynew;

import android.util.Log;

import cn.com.video.venvy.param.OnJjBufferStartListener;

//课程历史视频 缓存开始时调用
class HistoryBufferStartListener implements OnJjBufferStartListener {
    final PMAHistoryVideoActivity activity;

    @Override
    public void onJjBufferStartListener(int startPecent) {
        Log.e("Video++", startPecent+"");
    }


	HistoryBufferStartListener(PMAHistoryVideoActivity pMAHistoryVideoActivity) {
		activity = pMAHistoryVideoActivity;
	}
}
