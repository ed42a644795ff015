/*
 * Turns messages 1 and 2 into requestCourses calls with code 10002. Message 1 is the pull-refresh
 * path and message 2 is the footer's load-more path.
 */
package com.selberel.pma.activity.personal;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.selberel.pma.config.AppState;

/**
 * 下拉刷新,加载更多消息响应
 *
 * @ClassName: MyCourseHandler
 */
class MyCourseHandler extends Handler {
    final MyCourseActivity activity;

    MyCourseHandler(MyCourseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 1:
                // Message 1 requests courseInitialPage. Message 2 requests myCourseCurPage + 1,
                // the page after the one last loaded. Other codes are ignored.
                activity.requestCourses(10002, AppState.getInstance().courseInitialPage);
                break;
            case 2:
                // An empty adapter leaves no page to follow. Instead of requesting, this branch
                // undoes what the load-more listener set: canLoadMore goes back to true, the
                // footer is hidden, and the loaded-max toast is shown. For example, with 0 courses
                // no request is made. With 10 courses and myCourseCurPage 1, page 2 is requested.
                if (activity.adapter.getCount() > 0) {
                    activity.requestCourses(10002,
                            AppState.getInstance().myCourseCurPage + 1);
                } else {
                    activity.canLoadMore = true;
                    activity.footerProgress.setVisibility(View.GONE);
                    Toast.makeText(activity, AppState.getInstance().loadedMaxMsg, Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }
}
