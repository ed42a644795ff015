/*
 * Mirrors buffering progress onto the history video screen's loading text while its loading layout
 * is visible.
 */
package com.selberel.pma.activitynew;

import android.util.Log;
import android.view.View;

import cn.com.video.venvy.param.OnJjBufferingUpdateListener;

//课程历史视频 缓存更新时调用
class HistoryBufferingUpdateListener implements OnJjBufferingUpdateListener {
    final PMAHistoryVideoActivity activity;

    @Override
    public void onJjBufferingUpdate(int percent) {
        // When the layout is hidden, nothing is updated or logged. The shown value comes from the
        // video view's getBufferPercentage, and the callback's percent is only logged.
        if(this.activity.loadingLayout.getVisibility() == View.VISIBLE) {
            this.activity.loadingText.setText(this.activity.videoView.getBufferPercentage() + "%");
            Log.e("Video++", percent + "");
        }
    }


	HistoryBufferingUpdateListener(PMAHistoryVideoActivity pMAHistoryVideoActivity) {
		activity = pMAHistoryVideoActivity;
	}
}
