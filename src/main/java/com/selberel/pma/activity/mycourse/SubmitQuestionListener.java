/*
 * Submit button for a new question. When the content box has text, it passes the course id,
 * kpointId, kpointName and the text to submitQuestion; otherwise it only shows a toast.
 */
package com.selberel.pma.activity.mycourse;

import android.text.TextUtils;
import android.view.View;

import com.selberel.pma.config.StatusReporter;

/**
 * 开始提交提问的各项信息了
 */

class SubmitQuestionListener implements View.OnClickListener {
    final MyQuestionAddActivity activity;
    SubmitQuestionListener(MyQuestionAddActivity q){
        activity = q;
    }
    @Override
    public void onClick(View v) {
        // 提问的内容
        if (!TextUtils.isEmpty(activity.contentInput.getText().toString())) {
            // Only zero-length text is rejected, because TextUtils.isEmpty checks the length, so
            // whitespace-only content is still submitted.
            activity.submitQuestion(activity.courseId,activity.kpointId,
                    activity.kpointName,activity.contentInput.getText().toString());
        } else {
            StatusReporter s = StatusReporter.getInstance();
            s.showToast(activity.getApplicationContext(), "提交的内容不能为空!");
        }
    }
}
