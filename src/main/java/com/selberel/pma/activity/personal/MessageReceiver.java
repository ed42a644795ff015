/*
 * Updates MessageActivity from broadcasts whose action matches an AppState name, and unmatched
 * actions change nothing. Refresh and load-more read a page from MessageDao at messageCurPage.
 * Delete results show a toast and reload, no-WiFi stops the spinners, and a login success rebuilds
 * the views and requests messages. The list, adapter, footer and canLoadMore flag are activity
 * fields shared with this screen's listeners and handler.
 */
package com.selberel.pma.activity.personal;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.selberel.pma.config.AppState;
import com.selberel.pma.db.MessageDao;
import com.selberel.pma.entity.MessageBean;
import com.selberel.pma.view.ProgressHelper;

import java.util.List;

/**
 * 用于接收信息,做相应处理
 * 下拉刷新,加载更多
 *
 * @ClassName: MessageReceiver
 */
class MessageReceiver extends BroadcastReceiver

{
    final MessageActivity activity;

    MessageReceiver(MessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // 接收下拉刷新的广播
        if (action.equals(AppState.getInstance().messageRefresh)) {
            if (activity.messageList != null)
                activity.messageList.clear();
            // Refresh replaces the list with messageCurPage read from MessageDao instead of
            // appending to it.
            activity.messageList = MessageDao.getInstance().getPage(AppState.getInstance().messageCurPage);
            // An empty refreshed page hides the footer, so no load-more is offered. Any items show
            // it, for example 0 items gives GONE and 5 gives VISIBLE.
            if (activity.messageList.size() == 0) {
                activity.footerProgress.setVisibility(View.GONE);
            } else {
                activity.footerProgress.setVisibility(View.VISIBLE);
            }
            activity.adapter.setMessages(activity.messageList);
            activity.adapter.notifyDataSetChanged();
            activity.canLoadMore = true;
            // A pull gesture ends with onRefreshComplete. Otherwise the refresh followed a request
            // that showed a progress dialog, and that dialog is dismissed.
            if (activity.listView.isRefreshing()) {
                activity.listView.onRefreshComplete();
            } else {
                ProgressHelper.dismissProgress();
            }
        }
        // 接收加载更多的广播
        else if (action.equals(AppState.getInstance().messageLoading)) {
            // The spinner is hidden before the page is read, so an empty page also clears it.
            activity.footerProgress.setVisibility(View.GONE);
            // Load more appends the same messageCurPage page. An empty page shows a toast and
            // leaves canLoadMore as it was.
            List<MessageBean> temp = MessageDao.getInstance().getPage(AppState.getInstance().messageCurPage);
            if (temp.size() > 0) {
                // Appends to the activity's current list object, then hands that same list to the
                // adapter.
                activity.messageList.addAll(temp);
                activity.adapter.setMessages(activity.messageList);
                activity.adapter.notifyDataSetChanged();
                activity.canLoadMore = true;
            } else if (temp.size() == 0) {
                Toast.makeText(activity, "已加载到最多", Toast.LENGTH_SHORT).show();
            }
        } else if (action.equals(AppState.getInstance().deleteMessageSuccess)) {
            ProgressHelper.dismissProgress();
            Toast.makeText(activity, "移除我的消息成功，重新刷新数据。。。", Toast.LENGTH_SHORT).show();
            // The reload is requested before the new progress dialog appears. A later refresh
            // broadcast that is not a pull dismisses that dialog.
            activity.requestMessages(AppState.getInstance().messageStepSize);
            ProgressHelper.showProgress(AppState.getInstance().concatLoadingMsg, activity);
        } else if (action.equals(AppState.getInstance().deleteMessageFalse)) {
            ProgressHelper.dismissProgress();
            // The list stays as it was.
            Toast.makeText(activity, "移除我的消息失败，请重新删除", Toast.LENGTH_SHORT).show();
        } else if (action.equals(AppState.getInstance().messageNoWifi)) {
            if (activity.footerProgress.getVisibility() == View.VISIBLE) {
                activity.footerProgress.setVisibility(View.GONE);
                // canLoadMore is reset only when the footer spinner was showing, which is the
                // state a load-more leaves.
                activity.canLoadMore = true;
            }
            if (activity.listView.isRefreshing()) {
                activity.listView.onRefreshComplete();
            }

        }

        else if (action.equals(AppState.getInstance().loginSuccess)) {
            // The views are rebuilt first, so the progress dialog and the later refresh act on the
            // new views.
            activity.initViews();

            ProgressHelper.showProgress(AppState.getInstance().concatLoadingMsg, activity);
            activity.requestMessages(AppState.getInstance().messageStepSize);
        }

    }
}
