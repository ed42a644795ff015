/*
 * Pages the collected-course list from pull-to-refresh gestures. Both directions build a course
 * bean holding the current member id and the activity's page and start the same request. Pulling
 * down resets the page to 1, and pulling up increments it first.
 */
package com.selberel.pma.activitynew;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.selberel.pma.config.AppState;
import com.selberel.pma.entity.MyCourseBean;
import com.selberel.pma.tools.RequestTask;

class MyCourseRefreshListener implements PullToRefreshBase.OnRefreshListener2 {
	final CollectMyCourseListActivity activity;
	
	MyCourseRefreshListener(CollectMyCourseListActivity activity){
		this.activity = activity;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase refreshView) {
		activity.curPage = 1;
		
		MyCourseBean moc = new MyCourseBean();
		moc.setMember_id(AppState.getInstance().memberId);
		moc.setCur_page(activity.curPage);
		
		// request code 10037: load the collected courses
		new RequestTask(activity, 10037, moc);

	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase refreshView) {
		// The increment happens before the bean is built, so from page 3 the next request asks for
		// page 4.
		activity.curPage = activity.curPage + 1;
		MyCourseBean moc = new MyCourseBean();
		moc.setMember_id(AppState.getInstance().memberId);
		moc.setCur_page(activity.curPage);
		
		new RequestTask(activity, 10037, moc);

	}

}
