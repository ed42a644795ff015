/*
 * Receives outside link clicks from the course study video player and ignores them; neither the
 * link URL nor the activity is used.
 */
package com.selberel.pma.activitynew;

import cn.com.video.venvy.param.OnJjOutsideLinkClickListener;

//学习视频界面的外部连接点击事件
class CourseOutsideLinkListener implements OnJjOutsideLinkClickListener {
    final PMACourseStudyActivity activity;

    @Override
    public void onJjOutsideLinkClick(String linkUrl) {
    }


	CourseOutsideLinkListener(PMACourseStudyActivity pMACourseStudyActivity) {
		activity = pMACourseStudyActivity;
	}
}
