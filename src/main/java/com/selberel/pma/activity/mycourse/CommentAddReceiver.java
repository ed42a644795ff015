/*
 * Handles broadcast server responses on the comment-adding screen. When a response carries
 * agreement code 10046 and its entity parses into a CourseCommentBean, it shows a success toast
 * and closes the activity. Other codes, or a null parse, leave the screen open with no message.
 */
package com.selberel.pma.activity.mycourse;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.google.gson.Gson;
import com.selberel.pma.config.AppState;
import com.selberel.pma.config.StatusReporter;
import com.selberel.pma.entity.CourseCommentBean;
import com.selberel.pma.entity.ResponseEntity;

class CommentAddReceiver extends BroadcastReceiver {
    final MyCommentAddActivity activity;

    CommentAddReceiver(MyCommentAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The response travels as a serializable extra under the key held by AppState, which is
        // the same key every receiver in this package reads.
        ResponseEntity resp = (ResponseEntity) intent.getSerializableExtra(AppState.getInstance().requestDataTag);
        // response to the add course comment request
        if (resp.getAgreement() == 10046) {
            CourseCommentBean courseCommentBean = new Gson().fromJson(resp.getEntity(), CourseCommentBean.class);
            // Only a non-null parse counts as success, and the bean's fields are not inspected.
            if (courseCommentBean != null) {
                StatusReporter.getInstance().showToast(this.activity.getApplicationContext(), "添加评论成功!");
                this.activity.finish();
            }
        }
    }
}
