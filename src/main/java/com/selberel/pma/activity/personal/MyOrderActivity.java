/*
 * Lists the member's orders one page at a time from the server, in a pull-to-refresh list with a
 * tap-to-load footer. onCreate registers one receiver for nine AppState actions, builds the
 * header, list and footer, shows a progress dialog and requests the first page. loadOrders wraps
 * the member id and page in an OrderListBean and starts a RequestTask. loadMore guards that call
 * with canLoadMore and AppState's orderCurPage and orderTotalPage. updateOrderStatus lets
 * same-package code change one order's status in the orders list by its id.
 */
package com.selberel.pma.activity.personal;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.selberel.pma.R;
import com.selberel.pma.activity.BaseActivity;
import com.selberel.pma.adapter.OrderListAdapter;
import com.selberel.pma.config.AppState;
import com.selberel.pma.entity.OrderBean;
import com.selberel.pma.entity.OrderListBean;
import com.selberel.pma.tools.RTPullListView;
import com.selberel.pma.tools.RequestTask;
import com.selberel.pma.view.CommonHead;
import com.selberel.pma.view.ProgressHelper;

import java.util.ArrayList;
import java.util.List;

public class MyOrderActivity extends BaseActivity {
	/**
	 * Created once in initAdapter over the orders list.
	 */
	OrderListAdapter orderAdapter;
	RTPullListView orderList;
	ProgressBar footerProgress;
	private View footView;
	/**
	 * The list handed to orderAdapter in initAdapter; updateOrderStatus searches and edits its
	 * entries.
	 */
	List<OrderBean> orders;
	private CommonHead commonHead;

	private BroadcastReceiver receiver = new MyOrderReceiver(this);
	Handler handler = new MyOrderHandler(this);

	/**
	 * Written and read only inside loadMore.
	 */
	private int itemCount = 0; // 全局变量，每次刷新UI之后，需要检查此值是否与当前ListAdapter中的数量一致

	/**
	 * loadMore refuses a new page while this is false, and this class only clears it, right after
	 * sending a request.
	 */
	boolean canLoadMore = true; // 一次只允许一个加载更多的请求在执行，防止重复加载数据

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_myorder);
		// Registered before the first loadOrders call, so the receiver is in place when that
		// request goes out.
		registerReceivers();
		initViews();
		ProgressHelper.showProgress(AppState.getInstance().concatLoadingMsg,
				this);
		// The first page argument is AppState's myorderStepSize.
		loadOrders(AppState.getInstance().myorderStepSize);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	private void initViews() {
		commonHead = (CommonHead) findViewById(R.id.commonHead);
		commonHead.setTitleText("我的订单");
		// The header's left area supplies this screen's back action.
		commonHead
				.setTitleLeftAreaClickListener(new MyOrderBackClickListener(
						this));

		orderList = (RTPullListView) findViewById(R.id.myorder_list);

		footView = LayoutInflater.from(this).inflate(R.layout.list_footview,
				null);

		RelativeLayout footLayout = (RelativeLayout) footView
				.findViewById(R.id.list_footview);

		footerProgress = (ProgressBar) footView
				.findViewById(R.id.footer_progress);

		// initViews calls this only once, so the adapter is always created here over the new
		// orders list.
		initAdapter();

		orderList.addFooterView(footView);
		orderList.setAdapterAndUpdateTime(orderAdapter);

		orderList.setRefreshListener(new MyOrderRefreshListener(this));

		// Only the footer's list_footview row triggers loadMore.
		footLayout.setOnClickListener(new MyOrderLoadMoreClickListener(this));
	}

	/**
	 * 加载订单集合，直接从服务器中加载
	 * 
	 * @param page
	 *            加载哪一页
	 */
	final void loadOrders(int page) {
		OrderListBean bean = new OrderListBean();
		bean.setMember_id(AppState.getInstance().memberId);
		bean.setCur_page(page);
		// Only starts the request; orders is not changed here.
		new RequestTask(this, 10044, bean);
	}

	private void initAdapter() {
		orders = new ArrayList<OrderBean>();
		if (orderAdapter == null) {
			orderAdapter = new OrderListAdapter(this, orders);
		}
	}

	/**
	 * 加载更多数据的监听实现
	 */
	public void loadMore() {
		itemCount = orderAdapter.getCount();
		// Same rule as the notes list, using the myorder page fields: non-empty list, no pending
		// load-more, and orderCurPage differs from orderTotalPage. The next request is
		// orderCurPage + 1.
		if (itemCount != 0 && canLoadMore
		// itemCount与影响maxPage的adapter必须保持一致
				&& AppState.getInstance().orderCurPage != AppState
						.getInstance().orderTotalPage) {
			// Example: orderCurPage 1 and orderTotalPage 3 request page 2. An empty adapter, or
			// orderCurPage equal to orderTotalPage, takes the else branch, which hides the footer
			// spinner and shows the toast.
			loadOrders(AppState.getInstance().orderCurPage + 1);
			canLoadMore = false;
		} else {
			footerProgress.setVisibility(View.GONE);
			Toast.makeText(MyOrderActivity.this, "已加载到最多",
					Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// A single call drops the receiver for all nine registered actions.
		unregisterReceiver(receiver);
	}

	public void click(View v) {
		// No view id is handled here; the back button is wired through commonHead instead.
		v.getId();
	}

	/**
	 * Finds the first order whose id equals orderId, sets its status and returns true. It returns
	 * false if orders or either argument is null, or if no id matches. For example, with orders
	 * "7" and "9", calling updateOrderStatus("9", "E") changes only the second order and returns
	 * true. It does not refresh the list view itself.
	 */
	final boolean updateOrderStatus(String orderId, String status) {
		if (orders != null && orderId != null && status != null) {
			for (OrderBean bean : orders) {
				if (orderId.equals(bean.getOrder_id())) {
					bean.setOrder_status(status);
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * 注册用于刷新订单的广播
	 */
	public void registerReceivers() {
		IntentFilter orderFilter = new IntentFilter();
		orderFilter.addAction(AppState.getInstance().myorderRefresh);
		registerReceiver(receiver, orderFilter);

		IntentFilter o2Filter = new IntentFilter();
		o2Filter.addAction(AppState.getInstance().myorderLoading);
		registerReceiver(receiver, o2Filter);

		IntentFilter noWifiFilter = new IntentFilter();
		noWifiFilter.addAction(AppState.getInstance().myorderNoWifi);
		registerReceiver(receiver, noWifiFilter);

		IntentFilter o3Filter = new IntentFilter();
		o3Filter.addAction(AppState.getInstance().removeMyorderSuccess);
		registerReceiver(receiver, o3Filter);

		IntentFilter o4Filter = new IntentFilter();
		o4Filter.addAction(AppState.getInstance().removeMyorderFalse);
		registerReceiver(receiver, o4Filter);
		
		IntentFilter ev1Filter = new IntentFilter();
		ev1Filter.addAction(AppState.getInstance().addEvaluationSuccess);
		registerReceiver(receiver, ev1Filter);

		// 订单关闭成功
		IntentFilter cli1Filter = new IntentFilter();
		cli1Filter.addAction(AppState.getInstance().orderCloseSuccess);
		registerReceiver(receiver, cli1Filter);

		// 订单关闭失败
		IntentFilter clf1Filter = new IntentFilter();
		clf1Filter.addAction(AppState.getInstance().orderCloseFail);
		registerReceiver(receiver, clf1Filter);

		// 提交支付成功
		IntentFilter sp1Filter = new IntentFilter();
		sp1Filter.addAction(AppState.getInstance().submitPaySuccess);
		registerReceiver(receiver, sp1Filter);
	}
}
