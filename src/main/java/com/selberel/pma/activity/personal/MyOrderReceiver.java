/*
 * Applies order broadcasts to MyOrderActivity, comparing each action with strings from AppState.
 * Refresh and load-more read the page at orderCurPage from OrderDao and push it through
 * orderAdapter; no-network only stops the indicators. Remove and evaluation successes reload the
 * orders with myorderStepSize. Close and pay successes change one order's status in memory, in the
 * adapter and in OrderDao.
 */
package com.selberel.pma.activity.personal;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.selberel.pma.config.AppState;
import com.selberel.pma.db.OrderDao;
import com.selberel.pma.entity.OrderBean;
import com.selberel.pma.view.ProgressHelper;

import java.util.List;

class MyOrderReceiver extends BroadcastReceiver {

	final MyOrderActivity activity;

	MyOrderReceiver(final MyOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		String tag = AppState.getInstance().myorderRefresh;

		// A refresh discards the current list and takes the page at orderCurPage from OrderDao.
		if (action.equals(tag)) {
			if (activity.orders != null) {
				activity.orders.clear();
			}

			activity.orders = OrderDao.getInstance().queryPage(
					AppState.getInstance().orderCurPage);
			activity.orderAdapter.replaceOrders(activity.orders);
			activity.orderAdapter.notifyDataSetChanged();
			// Reset so the footer can request the next page again.
			activity.canLoadMore = true;

			// A pull-to-refresh is ended on the list; any other refresh dismisses the progress
			// dialog instead.
			if (activity.orderList.isRefreshing()) {
				activity.orderList.onRefreshComplete();
			} else {
				ProgressHelper.dismissProgress();
			}
			return;
		}

		tag = AppState.getInstance().myorderLoading;
		if (action.equals(tag)) {
			activity.footerProgress.setVisibility(View.GONE);
			// Rows read here are appended to the earlier pages, so page 2 after page 1 shows both.
			// An empty page leaves canLoadMore unchanged and only shows the end-of-list Toast.
			List<OrderBean> moreOrders = OrderDao.getInstance().queryPage(
					AppState.getInstance().orderCurPage);
			if (moreOrders.size() > 0) {
				activity.orders.addAll(moreOrders);
				activity.orderAdapter.replaceOrders(activity.orders);
				activity.orderAdapter.notifyDataSetChanged();
				activity.canLoadMore = true;
			} else if (moreOrders.size() == 0) {
				Toast.makeText(activity, "已加载到最多", Toast.LENGTH_SHORT).show();
			}
			return;
		}

		tag = AppState.getInstance().myorderNoWifi;
		if (action.equals(tag)) {
			// canLoadMore is reset only when a load-more was running, as shown by a visible
			// footer.
			if (activity.footerProgress.getVisibility() == View.VISIBLE) {
				activity.footerProgress.setVisibility(View.GONE);
				activity.canLoadMore = true;
			}

			if (activity.orderList.isRefreshing()) {
				activity.orderList.onRefreshComplete();
			}
			return;
		}

		tag = AppState.getInstance().removeMyorderSuccess;
		if (action.equals(tag)) {
			ProgressHelper.dismissProgress();
			Toast.makeText(activity, "移除订单成功，重新刷新数据。。。", Toast.LENGTH_SHORT)
					.show();
			// A reload is started with myorderStepSize, and a new progress dialog is shown while
			// it runs.
			activity.loadOrders(AppState.getInstance().myorderStepSize);
			ProgressHelper.showProgress(AppState.getInstance().concatLoadingMsg,
					activity);
			return;
		}
		tag = AppState.getInstance().removeMyorderFalse;
		if (action.equals(tag)) {
			ProgressHelper.dismissProgress();
			Toast.makeText(activity, "移除订单失败，如有需要，请重新移除。。。", Toast.LENGTH_SHORT)
					.show();
			return;
		}
		tag = AppState.getInstance().addEvaluationSuccess;
		if (action.equals(tag)) {
			// An evaluation success only reloads; no progress dialog is shown here.
			activity.loadOrders(AppState.getInstance().myorderStepSize);
			Toast.makeText(activity, "重新刷新数据中，请稍候。。。", Toast.LENGTH_SHORT)
					.show();
			return;
		}

		tag = AppState.getInstance().orderCloseSuccess;
		if (action.equals(tag)) {
			ProgressHelper.dismissProgress();
			// 订单关闭成功
			if (activity.updateOrderStatus(
					activity.orderAdapter.getClosingOrderId(), "E")) {
				activity.orderAdapter.updateOrders(activity.orders);
				OrderDao.getInstance().updateStatus(
						activity.orderAdapter.getClosingOrderId(), "E");
			}
			Toast.makeText(activity,
					AppState.getInstance().orderClosedSuccessMsg,
					Toast.LENGTH_SHORT).show();
			return;
		}

		tag = AppState.getInstance().orderCloseFail;
		if (action.equals(tag)) {
			ProgressHelper.dismissProgress();
			// 订单关闭失败
			Toast.makeText(activity,
					AppState.getInstance().orderCloseFailMsg,
					Toast.LENGTH_SHORT).show();
			return;
		}

		tag = AppState.getInstance().submitPaySuccess;
		if (action.equals(tag)) {
			// Same pattern as a close, using the selected order id and status "B"; no Toast or
			// dialog change happens here.
			if (activity.updateOrderStatus(
					activity.orderAdapter.getSelectedOrderId(), "B")) {
				activity.orderAdapter.updateOrders(activity.orders);
				OrderDao.getInstance().updateStatus(
						activity.orderAdapter.getSelectedOrderId(), "B");
			}
			return;
		}
	}
}
