/*
 * Dismisses any progress dialog on every broadcast, then matches the action. A pull result reloads
 * courseList with true and ends the pull animation. A push result reloads with false. The no-data
 * and no-WiFi results reset the footer and canLoadMore.
 */
package com.selberel.pma.activity.personal;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.selberel.pma.config.AppState;
import com.selberel.pma.view.ProgressHelper;

/**
 * 接收消息,并做处理
 * 仅处理:下拉刷新,加载更多,没有更多数据,WiFi连接中断消息
 *
 * @ClassName: MyCourseReceiver
 */
class MyCourseReceiver extends BroadcastReceiver {
    final MyCourseActivity activity;

    MyCourseReceiver(MyCourseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        ProgressHelper.dismissProgress();
        String action = intent.getAction();
        if (action.equals(AppState.getInstance().myCoursePullAction)) {
            // reloadCourses(true) runs before setCourses, so the adapter receives courseList as it
            // stands after the reload.
            activity.reloadCourses(true);
            activity.adapter.setCourses(activity.courseList);
            activity.listView.onRefreshComplete();
        } else if (action.equals(AppState.getInstance().myCoursePushAction)) {
            // The footer and flag are reset first, enabling the load-more that
            // MyCourseLoadMoreListener disabled.
            activity.canLoadMore = true;
            activity.footerProgress.setVisibility(View.GONE);
            activity.reloadCourses(false);
            activity.adapter.setCourses(activity.courseList);
        } else if (action.equals(AppState.getInstance().myCoursePushNoData)) {
            activity.canLoadMore = true;
            activity.footerProgress.setVisibility(View.GONE);
            Toast.makeText(activity, AppState.getInstance().loadedMaxMsg, Toast.LENGTH_SHORT)
                    .show();
        } else if (action.equals(AppState.getInstance().myCourseNoWifi)) {
            // Only a pending load-more, which set canLoadMore to false, needs its footer reset
            // here.
            if (!activity.canLoadMore) {
                activity.canLoadMore = true;
                activity.footerProgress.setVisibility(View.GONE);
            }
            if (activity.listView.isRefreshing()) {
                activity.listView.onRefreshComplete();
            }
        }
    }
}
