/*
 * Mirrors buffering progress onto the course study screen's buffer text while its buffering layout
 * is showing.
 */
package com.selberel.pma.activitynew;

import android.util.Log;
import android.view.View;

import cn.com.video.venvy.param.OnJjBufferingUpdateListener;

//学习视频 缓存更新时调用
class CourseBufferingUpdateListener implements OnJjBufferingUpdateListener {
    final PMACourseStudyActivity activity;

    @Override
    public void onJjBufferingUpdate(int percent) {
        // When the layout is hidden, nothing is updated or logged. The shown value comes from the
        // video view's getBufferPercentage, and the callback's percent is only logged.
        if(this.activity.bufferingLayout.getVisibility() == View.VISIBLE) {
            this.activity.bufferText.setText(this.activity.videoView.getBufferPercentage() + "%");
            Log.e("Video++", percent + "");
        }
    }


	CourseBufferingUpdateListener(PMACourseStudyActivity pMACourseStudyActivity) {
		activity = pMACourseStudyActivity;
	}
}
