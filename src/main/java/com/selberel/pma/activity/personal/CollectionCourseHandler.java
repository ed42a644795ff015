/*
 * Runs on the thread whose looper the handler is bound to, turning the delayed messages from the
 * course refresh and load-more tasks into calls on Collection_CourseActivity.
 */
package com.selberel.pma.activity.personal;

import android.os.Handler;
import android.os.Message;

import com.selberel.pma.config.AppState;

class CollectionCourseHandler extends Handler {
    final Collection_CourseActivity activity;

    CollectionCourseHandler(Collection_CourseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // What 1 reloads the list using AppState's testpaperStepSize, what 2 calls loadMore, and
        // any other value does nothing.
        switch(msg.what){
            case 1: //刷新
                activity.loadCourses(AppState.getInstance().testpaperStepSize);
                break;
            case 2: //加载更多
                activity.loadMore();
                break;
        }
    }
}
