/*
 * Pull-to-refresh callbacks for the course fragment. Pulling down reloads the course list through
 * requestMyCourses, while pulling up does nothing.
 */
package com.selberel.pma.activity.mycourse;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class CourseFragmentRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final MyCourseMainFragment fragment;

    CourseFragmentRefreshListener(MyCourseMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        this.fragment.requestMyCourses();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
    }
}
