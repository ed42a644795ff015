/*
 * Starts a load-more only when no pull refresh is running and canLoadMore is set. The flag is
 * cleared at once, so repeated taps cannot start a second DelayedMessageTask(2) before a result
 * resets it.
 */
package com.selberel.pma.activity.personal;

import android.view.View;

/**
 * 加载更多,加载监听器
 *
 * @ClassName: MyCourseLoadMoreListener
 */
class MyCourseLoadMoreListener implements View.OnClickListener {
    final MyCourseActivity activity;

    MyCourseLoadMoreListener(MyCourseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!activity.listView.isRefreshing() && activity.canLoadMore) {
            activity.canLoadMore = false;
            activity.footerProgress.setVisibility(View.VISIBLE);
            new Thread(activity.new DelayedMessageTask(2)).start();
        }
    }
}
