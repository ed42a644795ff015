/*
 * Updates the paged course list of MyNotesActivity when AppState broadcasts arrive. Rows come from
 * MyNotesDao for page myNotesCurPage, which is kept in AppState. A refresh swaps the list, a
 * loading broadcast appends the page or shows an end-of-list Toast, and a no-network broadcast
 * only stops the indicators. canLoadMore is set back to true whenever the list may ask for another
 * page.
 */
package com.selberel.pma.activity.personal;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.selberel.pma.config.AppState;
import com.selberel.pma.db.MyNotesDao;
import com.selberel.pma.entity.CourseBean;
import com.selberel.pma.view.ProgressHelper;

import java.util.List;

class MyNotesReceiver extends BroadcastReceiver {

	final MyNotesActivity activity;

	MyNotesReceiver(final MyNotesActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		String tag = AppState.getInstance().courseCollectRefresh;
		// A refresh replaces the list with the page at myNotesCurPage and allows loading
		// more again.
		if (action.equals(tag)) {
			if (activity.courses != null) {
				activity.courses.clear();
			}
			activity.courses = MyNotesDao.getInstance().getPage(
					AppState.getInstance().myNotesCurPage);
			activity.courseAdapter.setCourses(activity.courses);
			activity.canLoadMore = true;

			// A pull-to-refresh is ended on the list itself; otherwise the progress dialog is
			// dismissed instead.
			if (activity.listView.isRefreshing()) {
				activity.listView.onRefreshComplete();
			} else {
				ProgressHelper.dismissProgress();
			}

			return;
		}

		tag = AppState.getInstance().courseCollectLoading;
		if (action.equals(tag)) {
			activity.footerProgress.setVisibility(View.GONE);
			// The page read here is appended to courses, so reading page 2 after page 1 makes the
			// adapter show both.
			List<CourseBean> moreCourse = MyNotesDao.getInstance().getPage(
					AppState.getInstance().myNotesCurPage);
			// An empty page leaves canLoadMore as it was and only tells the user that no more rows
			// exist.
			if (moreCourse.size() > 0) {
				activity.courses.addAll(moreCourse);
				activity.courseAdapter.setCourses(activity.courses);
				activity.canLoadMore = true;
			} else if (moreCourse.size() == 0) {
				Toast.makeText(activity, "已加载到最多", Toast.LENGTH_SHORT).show();
			}

			return;
		}

		// No network: the running indicators are stopped, the footer may load again, and the list
		// is kept.
		tag = AppState.getInstance().mynotesNoWifi;
		if (action.equals(tag)) {
			if (activity.footerProgress.getVisibility() == View.VISIBLE) {
				activity.footerProgress.setVisibility(View.GONE);
				activity.canLoadMore = true;
			}

			if (activity.listView.isRefreshing()) {
				activity.listView.onRefreshComplete();
			}
			return;
		}
	}
}
