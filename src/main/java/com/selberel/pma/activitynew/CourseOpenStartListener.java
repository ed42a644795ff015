/*
 * When the course video starts opening, writes the path given by the player into the activity's
 * progress text; a null path appears as the text null.
 */
package com.selberel.pma.activitynew;

import cn.com.video.venvy.param.OnJjOpenStartListener;

//学习视频 视频开始打开时调用
class CourseOpenStartListener implements OnJjOpenStartListener {
    final PMACourseStudyActivity activity;

    @Override
    public void onJjOpenStart(String path) {
        this.activity.progressText.setText(path+"");
    }


	CourseOpenStartListener(PMACourseStudyActivity pMACourseStudyActivity) {
		activity = pMACourseStudyActivity;
	}
}
