/*
 * Applies the results of history-screen operations to HistoryActivity by comparing the broadcast
 * action with AppState's action names. An unmatched action changes nothing. Refresh and load-more
 * both read their page from WatchHistoryDao at watchHistoryCurPage, so that page must be stored
 * before the broadcast arrives. The branches share the activity's historyList, adapter, footer
 * spinner and canLoadMore flag with this screen's listeners and handler.
 */
package com.selberel.pma.activity.personal;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.selberel.pma.config.AppState;
import com.selberel.pma.db.WatchHistoryDao;
import com.selberel.pma.entity.WatchHistoryBean;
import com.selberel.pma.view.ProgressHelper;

import java.util.List;

/**
 * 用户接收消息,做相应处理
 * 处理下拉刷新,加载更多,WiFi连接中断,删除历史记录结果的消息
 *
 * @ClassName: HistoryReceiver
 */
class HistoryReceiver extends BroadcastReceiver {

    final HistoryActivity activity;
    HistoryReceiver(HistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // 接收下拉刷新的广播
        if (action.equals(AppState.getInstance().historyRefresh)) {
            // Refresh replaces the whole list with watchHistoryCurPage read from WatchHistoryDao
            // instead of appending to it.
            if (activity.historyList != null)
                activity.historyList.clear();
            activity.historyList = WatchHistoryDao.getInstance().getPage(AppState.getInstance().watchHistoryCurPage);
            // historyList now refers to a new list object, so the adapter must be handed it again
            // before notifyDataSetChanged.
            activity.adapter.setHistoryList(activity.historyList);
            activity.adapter.notifyDataSetChanged();
            activity.canLoadMore = true;
            // A pull gesture is ended with onRefreshComplete. A refresh started without one, such
            // as the reload after a delete, closes the progress dialog instead.
            if (activity.listView.isRefreshing()) {
                activity.listView.onRefreshComplete();
            } else {
                ProgressHelper.dismissProgress();
            }
        }
        // 接收加载更多的广播
        else if (action.equals(AppState.getInstance().historyLoading)) {
            // The spinner is hidden before the page is read, so it also goes away when the page is
            // empty.
            activity.footerProgress.setVisibility(View.GONE);
            // Load more reads the same watchHistoryCurPage page and appends it. An empty page only
            // shows a toast and leaves canLoadMore as it was.
            List<WatchHistoryBean> temp = WatchHistoryDao.getInstance().getPage(AppState.getInstance().watchHistoryCurPage);
            if (temp.size() > 0) {
                activity.historyList.addAll(temp);
                activity.adapter.setHistoryList(activity.historyList);
                activity.adapter.notifyDataSetChanged();
                activity.canLoadMore = true;
            } else if (temp.size() == 0) {
                Toast.makeText(activity, "已加载到最多", Toast.LENGTH_SHORT).show();
            }
        } else if (action.equals(AppState.getInstance().historyNoWifi)) {
            // No WiFi stops whichever spinner is running and lets the footer load again. The list
            // is left unchanged.
            if (activity.footerProgress.getVisibility() == View.VISIBLE) {
                activity.footerProgress.setVisibility(View.GONE);
                // canLoadMore is restored only when the footer spinner was showing, which is the
                // state a load-more leaves.
                activity.canLoadMore = true;
            }
            if (activity.listView.isRefreshing()) {
                activity.listView.onRefreshComplete();
            }
        }
        // 删除成功后,重新刷新,提示信息
        else if (action.equals(AppState.getInstance().deleteHistorySuccess)) {
            ProgressHelper.dismissProgress();
            Toast.makeText(activity, "删除观看历史成功，重新刷新数据，请稍候。。。", Toast.LENGTH_SHORT)
                    .show();
            // A new dialog replaces the delete dialog while the list reloads. A later refresh
            // broadcast that is not a pull dismisses it.
            ProgressHelper.showProgress(AppState.getInstance().concatLoadingMsg, activity);
            activity.requestHistory(AppState.getInstance().historyStepSize);
        } else if (action.equals(AppState.getInstance().deleteHistoryFalse)) {
            ProgressHelper.dismissProgress();
            // The list is left as it was.
            Toast.makeText(activity, "删除观看历史失败", Toast.LENGTH_SHORT).show();
        }
    }
}
