/*
 * Receives the buffer-complete callback of the course study video player and does nothing with it;
 * the held activity reference is never read.
 */
package com.selberel.pma.activitynew;

import cn.com.video.venvy.param.OnJjBufferCompleteListener;

//学习视频 缓存完成时调用
class CourseBufferCompleteListener implements OnJjBufferCompleteListener {
    final PMACourseStudyActivity activity;

    @Override
    public void onJjBufferCompleteListener(int endPecent) {
    }


	CourseBufferCompleteListener(PMACourseStudyActivity pMACourseStudyActivity) {
		activity = pMACourseStudyActivity;
	}
}
