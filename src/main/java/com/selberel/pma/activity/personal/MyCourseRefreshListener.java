package com.selberel.pma.activity.personal;

import com.selberel.pma.tools.RTPullListView;

/**
 * 下拉刷新监听器
 *
 * @ClassName: MyCourseRefreshListener
 */
class MyCourseRefreshListener implements RTPullListView.OnRefreshListener {
    final MyCourseActivity activity;

    MyCourseRefreshListener(MyCourseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        // DelayedMessageTask(1) is the pull-refresh path. Code 2 is the load-more path that the footer uses.
        new Thread(activity.new DelayedMessageTask(1)).start();
    }
}
