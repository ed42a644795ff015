/*
 * Starts loading the video on the course study screen when the bound view is tapped, by calling
 * the activity's loadVideo.
 */
package com.selberel.pma.activitynew;

import android.view.View;

//学习视频界面的点击事件
class CourseStudyButtonListener implements View.OnClickListener {
    final PMACourseStudyActivity activity;

    @Override
    public void onClick(View v) {
    	this.activity.loadVideo();
    }


	CourseStudyButtonListener(PMACourseStudyActivity pMACourseStudyActivity) {
		activity = pMACourseStudyActivity;
	}
}
