/*
 * Receiver on the course details screen for course state broadcasts. The course status broadcast
 * copies five values from the cached CourseStatusBean into the activity and refreshes the action
 * buttons. A successful collect marks the course as collected. A share clears the stored shared
 * courses. Order close and payment success both check the course status again. No Wi-Fi hides the
 * evaluation progress view.
 */
package com.selberel.pma.activity.index;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.selberel.pma.config.AppState;
import com.selberel.pma.db.ShareCourseDao;
import com.selberel.pma.entity.CourseStatusBean;
import com.selberel.pma.tools.AppContextTool;
import com.selberel.pma.view.ProgressHelper;

class StatusReceiver extends BroadcastReceiver {
    CoudetailsActivity activity;

    StatusReceiver(CoudetailsActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (action.equals(AppState.getInstance().courseCommentNoWifi)) {
            if (activity.evaluationProgress.getVisibility() == View.VISIBLE)
                activity.evaluationProgress.setVisibility(View.GONE);
        } else if (action.equals(AppState.getInstance().getCourseStatus)) {
            // The broadcast only signals; the data is read from AppContextTool.
            CourseStatusBean tempStatus = AppContextTool.getInstance()
                    .getCourseStatus();
            activity.isCollected = tempStatus.isCollect();
            // Note the mapping as written: isComment feeds isLoading, and getMycour_id below feeds
            // courseTitle.
            activity.isLoading = tempStatus.isComment();
            activity.isBought = tempStatus.isOrder();
            activity.isPaid = tempStatus.isPlaceOrder();
            activity.courseTitle = tempStatus.getMycour_id();

            // Buttons are refreshed only after every value has been copied.
            activity.refreshActionButtons();
            ProgressHelper.dismissProgress();
        } else if (action.equals(AppState.getInstance().newAddCollectionCourse)) {
            // The flag is set locally without a new query. HeadRightListener then refuses a second
            // collect.
            activity.isCollected = true;
            activity.refreshActionButtons();
            ProgressHelper.dismissProgress();
            Toast toast = Toast.makeText(activity, "该课程收藏成功", Toast.LENGTH_LONG);
            toast.show();
        } else if (action.equals(AppState.getInstance().shareCourseAction)) {
            ProgressHelper.dismissProgress();
            ShareCourseDao.getInstance().clearCourses();
        } else if (action.equals(AppState.getInstance().orderCloseSuccess)) {
            // Order changes check the course status again instead of changing the values directly.
            activity.checkCourseStatus();
        } else if (action.equals(AppState.getInstance().submitPaySuccess)) {
            activity.checkCourseStatus();
        }
    }
}
