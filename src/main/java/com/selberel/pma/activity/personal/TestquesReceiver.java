/*
 * Reacts to broadcasts about the collected-question list, matching action names stored in
 * AppState. Refresh replaces the list with the page at collectQuestionCurPage from
 * CollectEquesDao, and loading appends that page. Removal reloads with questionStepSize under a
 * progress dialog, and no-network only stops the indicators. Every branch writes into the owning
 * activity's fields, so its list view, adapter and progress bar must exist first.
 */
package com.selberel.pma.activity.personal;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.selberel.pma.config.AppState;
import com.selberel.pma.db.CollectEquesDao;
import com.selberel.pma.entity.CollectEquesBean;
import com.selberel.pma.view.ProgressHelper;

import java.util.List;

/**
 * 接收收藏试题列表更新的广播
 * */
class TestquesReceiver extends BroadcastReceiver {
	final Collection_TestquesActivity activity;
	TestquesReceiver(Collection_TestquesActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if (action.equals(AppState.getInstance().collectionTestquesRefresh)) {
			if(activity.equesList!=null)
				activity.equesList.clear();
			// After clearing, the field points at the new list from queryPage, and that object is
			// what the adapter receives.
			activity.equesList = CollectEquesDao.getInstance().queryPage(AppState.getInstance().collectQuestionCurPage);
			activity.adapter.setItems(activity.equesList);
			activity.adapter.notifyDataSetChanged();
			activity.hasMore = true;
			// A pull-to-refresh is ended on the list view; otherwise the shared progress dialog is
			// closed, such as the one the removal branch shows.
			if (activity.listView.isRefreshing()) {
				activity.listView.onRefreshComplete();// 下拉刷新完成
			} else {
				ProgressHelper.dismissProgress();
			}
			
		} else if (action.equals(AppState.getInstance().collectionTestquesLoading)) {
			activity.progressBar.setVisibility(View.GONE);// 上拉加载完成
			List<CollectEquesBean> equesList = CollectEquesDao.getInstance().queryPage(AppState.getInstance().collectQuestionCurPage);
			// For an empty page the list and hasMore stay as they were, and the toast reports the
			// end.
			if (equesList.size() > 0) {
				activity.equesList.addAll(equesList);
				activity.adapter.setItems(activity.equesList);
				activity.adapter.notifyDataSetChanged();
				activity.hasMore = true;
			} else if (equesList.size() == 0) {
				Toast.makeText(activity, "已加载到最多",
						Toast.LENGTH_SHORT).show();
			}

		} else if (action.equals(AppState.getInstance().removeCollectionTestques)) {
			ProgressHelper.dismissProgress();
			Toast.makeText(activity, "移除收藏的试题成功，重新刷新数据。。。",
					Toast.LENGTH_SHORT).show();
			// The dialog shown after this reload is dismissed by the refresh branch above when no
			// pull-refresh is running.
			activity.loadEques(AppState.getInstance().questionStepSize);
			ProgressHelper.showProgress(AppState.getInstance().concatLoadingMsg, activity);
		} else if(action.equals(AppState.getInstance().collectionTestquesNoWifi)){
			// hasMore returns to true only if a load-more had its progress bar visible.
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
