/*
 * Handles broadcast responses for the comment screen by switching on the response's agreement
 * code. Code 10028 carries a page of course comments, which is handed to CourseCommentUpdater on
 * the main looper. Code 10112 resets to page 1, clears the list and reloads the comments and the
 * course status. Code 10047 shows the header's right area only while the course status reports no
 * comment. After any code, an open progress dialog is closed and the pull-to-refresh list is told
 * that loading ended.
 */
package com.selberel.pma.activity.mycourse;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.View;

import com.google.gson.Gson;
import com.selberel.pma.config.AppState;
import com.selberel.pma.entity.AllCourseCommentBean;
import com.selberel.pma.entity.CourseStatusBean;
import com.selberel.pma.entity.ResponseEntity;
import com.selberel.pma.view.ProgressHelper;

class CommentResponseReceiver extends BroadcastReceiver {
    final MyCommentActivity activity;

    CommentResponseReceiver(MyCommentActivity a) {
        activity = a;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        ResponseEntity resp = (ResponseEntity) intent.getSerializableExtra(AppState.getInstance().requestDataTag);
        Gson g = new Gson();
        if (resp.getAgreement() == 10028) {
            AllCourseCommentBean bean = g.fromJson(resp.getEntity(), AllCourseCommentBean.class);
            if (bean != null && bean.getCourseComment_list() != null) {
                Handler handler = new Handler(activity.getMainLooper());
                handler.post(new CourseCommentUpdater(this,bean));
            }
        } else if (resp.getAgreement() == 10112) {
            ProgressHelper.dismissProgress();
            // The page index is reset before the reload because loadComments receives it as the
            // page to fetch.
            activity.pageIndex = 1;
            activity.comments.clear();
            activity.loadComments(activity.pageIndex);
            activity.requestCourseStatus();
        } else if (resp.getAgreement() == 10047) {
            CourseStatusBean b = g.fromJson(resp.getEntity(), CourseStatusBean.class);
            if (b.isComment()) {
                activity.commonHead.setTitleRightArea1Visibility(View.INVISIBLE);
            } else {
                activity.commonHead.setTitleRightArea1Visibility(View.VISIBLE);
            }
        }
        // This runs after every branch, including codes not handled above, so the dialog field is
        // also nulled once the dialog is dismissed.
        if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
            activity.progressDialog.dismiss();
            activity.progressDialog = null;
        }
        activity.refreshListView.onRefreshComplete();
    }
}
