/*
 * Updates the collected-course screen when broadcasts arrive about its list. Each action is
 * compared in turn with a name held by the AppState singleton. A refresh replaces the shown list
 * with the current page from CollectCourseDao, and a loading action appends that page. A removal
 * starts a reload under a progress dialog, and a no-network action only stops the pull and load
 * indicators. It reads and writes the owning activity's fields directly, so the list view, adapter
 * and progress bar must exist before any broadcast reaches it.
 */
package com.selberel.pma.activity.personal;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.selberel.pma.config.AppState;
import com.selberel.pma.db.CollectCourseDao;
import com.selberel.pma.entity.CollectCourseBean;
import com.selberel.pma.view.ProgressHelper;

import java.util.List;

/**
 * 接收收藏课程列表更新的广播
 * */
 class CourseCollectReceiver extends BroadcastReceiver {
	/**
	 * Owning screen whose list, adapter, paging flag and indicators every branch changes.
	 */
	final Collection_CourseActivity activity;
	CourseCollectReceiver(Collection_CourseActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if (action.equals(AppState.getInstance().collectionCourseRefresh)) {
			if(activity.courseList!=null)
				activity.courseList.clear();
			// The old list is cleared and then replaced, not refilled. The adapter gets the new
			// list object that queryPage returns for the page number in listCurPage.
			activity.courseList = CollectCourseDao.getInstance().queryPage(AppState.getInstance().listCurPage);
			activity.adapter.setCourses(activity.courseList);
			activity.adapter.notifyDataSetChanged();
			activity.hasMore = true;
			// A pull-to-refresh is closed on the list view itself. Otherwise the shared progress
			// dialog is dismissed, such as the one the removal branch below shows.
			if (activity.listView.isRefreshing()) {
				activity.listView.onRefreshComplete();// 下拉刷新完成
			} else {
				ProgressHelper.dismissProgress();
			}
			
		} else if (action.equals(AppState.getInstance().collectionCourseLoading)) {
			activity.progressBar.setVisibility(View.GONE);// 上拉加载完成
			List<CollectCourseBean> courses = CollectCourseDao.getInstance().queryPage(AppState.getInstance().listCurPage);
			// An empty page leaves the list and hasMore unchanged, and only a toast says that
			// everything is loaded.
			if (courses.size() > 0) {
				activity.courseList.addAll(courses);
				activity.adapter.setCourses(activity.courseList);
				activity.adapter.notifyDataSetChanged();
				activity.hasMore = true;
			} else if (courses.size() == 0) {
				Toast.makeText(activity, "已加载到最多",
						Toast.LENGTH_SHORT).show();
			}

		} else if (action.equals(AppState.getInstance().removeCollectionCourse)) {
			ProgressHelper.dismissProgress();
			Toast.makeText(activity, "移除收藏的课程成功，重新刷新数据。。。",
					Toast.LENGTH_SHORT).show();
			// The reload is passed testpaperStepSize as its size. The dialog shown next is
			// dismissed by the refresh branch above when no pull-refresh is active.
			activity.loadCourses(AppState.getInstance().testpaperStepSize);
			ProgressHelper.showProgress(AppState.getInstance().concatLoadingMsg, activity);
		} else if(action.equals(AppState.getInstance().collectionCourseNoWifi)){
			// hasMore is set back to true only when a load-more had its progress bar showing.
			if (activity.progressBar.getVisibility() == View.VISIBLE) {
				activity.progressBar.setVisibility(View.GONE);
				activity.hasMore = true;
			}
			if (activity.listView.isRefreshing()) {
				activity.listView.onRefreshComplete(); 
			}
		}

	}

}
