/*
 * Logs the starting buffer percentage from the course study video player at error level under the
 * Video++ tag; no screen state changes.
 */
package com.selberel.pma.activitynew;

import android.util.Log;

import cn.com.video.venvy.param.OnJjBufferStartListener;

//学习视频 缓存开始时调用
class CourseBufferStartListener implements OnJjBufferStartListener {
    final PMACourseStudyActivity activity;

    @Override
    public void onJjBufferStartListener(int startPecent) {
        Log.e("Video++", startPecent+"");
    }


	CourseBufferStartListener(PMACourseStudyActivity pMACourseStudyActivity) {
		activity = pMACourseStudyActivity;
	}
}
