/*
 * Pulling down on the main course list builds a MyCourseBean carrying the current member id from
 * AppState and sends it as request 10099, which CourseMainReceiver matches. Pulling up does
 * nothing.
 */
package com.selberel.pma.activity.mycourse;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.selberel.pma.config.AppState;
import com.selberel.pma.entity.MyCourseBean;
import com.selberel.pma.tools.RequestTask;

class CourseMainRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final MyCourseMainActivity activity;

    CourseMainRefreshListener(MyCourseMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        MyCourseBean myCourseBean = new MyCourseBean();
        // Only the member id is set, and the rest of the bean keeps its defaults.
        myCourseBean.setMember_id(AppState.getInstance().memberId);
        // my course list request
        new RequestTask(this.activity, 10099, myCourseBean);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
    }
}
