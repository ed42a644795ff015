/*
 * Once the course video opens, hides the progress bar layout and reports client status with the
 * activity as context.
 */
package com.selberel.pma.activitynew;

import android.view.View;

import cn.com.video.venvy.param.OnJjOpenSuccessListener;

import com.selberel.pma.config.StatusReporter;

//学习视频 视频打开成功时调用
class CourseOpenSuccessListener implements OnJjOpenSuccessListener {
    final PMACourseStudyActivity activity;

    @Override
    public void onJjOpenSuccess() {
        this.activity.progressBarLayout.setVisibility(View.GONE);
        // The instance returned here is discarded; updateClientStatus is called statically on the
        // next line.
        StatusReporter.getInstance();
        StatusReporter.updateClientStatus(this.activity, "");
    }


	CourseOpenSuccessListener(PMACourseStudyActivity pMACourseStudyActivity) {
		activity = pMACourseStudyActivity;
	}
}
