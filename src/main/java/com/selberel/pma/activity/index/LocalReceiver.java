/*
 * Receiver on the course details screen for three responses: course details (10100), a comment
 * page (10028) and a comment deletion (10112). Parsed data is applied by runnables posted to the
 * main looper, so view changes run after onReceive returns. A deletion resets paging and requests
 * page 1.
 */
package com.selberel.pma.activity.index;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.selberel.pma.config.AppState;
import com.selberel.pma.entity.AllCourseCommentBean;
import com.selberel.pma.entity.CourseBean;
import com.selberel.pma.entity.ResponseEntity;
import com.selberel.pma.view.ProgressHelper;

class LocalReceiver extends BroadcastReceiver {
    CoudetailsActivity activity;

    LocalReceiver(CoudetailsActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The extra must be a ResponseEntity. Agreement codes other than 10100, 10028 and 10112
        // are ignored.
        ResponseEntity entity = (ResponseEntity) intent
                .getSerializableExtra(AppState.getInstance().requestDataTag);
        if (entity.getAgreement() == 10100) {
            Gson gson = new Gson();
            final CourseBean courseBean = gson.fromJson(entity.getEntity(),
                    CourseBean.class);
            Handler mainHandler = new Handler(Looper.getMainLooper());
            // CourseDetailUpdate gets this receiver and reaches the activity through it.
            mainHandler.post(new CourseDetailUpdate(this, courseBean)); /*update view*/
        } else if (entity.getAgreement() == 10028) {
            Gson gson = new Gson();
            AllCourseCommentBean courseComment = gson.fromJson(entity.getEntity(),
                    AllCourseCommentBean.class);
            // A null bean or null list skips the update, but the refresh below still completes, so
            // the pull indicator stops either way.
            if (courseComment != null
                    && courseComment.getCourseComment_list() != null) {
                Handler mainHandler = new Handler(activity.getMainLooper());
                mainHandler.post(new CommentListUpdate(this, courseComment));
            }
            // This runs before the posted update has applied the page.
            activity.refreshListView.onRefreshComplete();
        } else if (entity.getAgreement() == 10112) {
            // A deleted comment: the list is loaded again from page 1.
            ProgressHelper.dismissProgress();
            // Mode 0 makes CommentListUpdate replace the list rather than append to it.
            activity.mode = 0;
            activity.currentPage = 1;
            activity.requestComments(activity.currentPage);
        }
    }
}
