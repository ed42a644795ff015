/*
 * Shows the member's watch history as a pull-to-refresh list with paging and long-press handling.
 * onCreate registers one receiver for five history actions, builds the list with a clickable
 * footer, shows a progress indicator and asks for a first page. Every page request goes through
 * requestHistory with code 10064. loadMore checks the page counters in AppState and the
 * canLoadMore flag before fetching, and clears the flag when it sends a request.
 * HistoryItemCallback sends code 10066 with the chosen entry once the user confirms.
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
import com.selberel.pma.adapter.WatchHistoryAdapter;
import com.selberel.pma.config.ApiManager;
import com.selberel.pma.config.AppState;
import com.selberel.pma.entity.WatchHistoryBean;
import com.selberel.pma.entity.WatchHistoryListBean;
import com.selberel.pma.tools.BaseDialog;
import com.selberel.pma.tools.RTPullListView;
import com.selberel.pma.tools.RequestTask;
import com.selberel.pma.view.ProgressHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 播放历史
 * */
public class HistoryActivity extends BaseActivity {
	// 下拉刷新列表
	RTPullListView listView;
	// 历史记录适配器
	WatchHistoryAdapter adapter;
	// 列表的foot view
	private View footView;
	// foot view中的进度条
	ProgressBar footerProgress;
	// 历史记录列表数据
	List<WatchHistoryBean> historyList;
	// 当前列表的数据量
	private int itemCount = 0;
	// 标识list是否可加载更多数据
	boolean canLoadMore = true;
	// 处理请求结果
	Handler handler = new HistoryHandler(this);
	// 接收服务发送的广播
	private BroadcastReceiver receiver = new HistoryReceiver(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_history);
		// Receivers are registered before the first request so a reply broadcast cannot come
		// before anything listens.
		registerReceivers();
		initViews();
		ProgressHelper.showProgress(AppState.getInstance().concatLoadingMsg,
				this);
		// The page argument passed is AppState's historyStepSize value.
		requestHistory(AppState.getInstance().historyStepSize);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	private void initViews() {
		listView = (RTPullListView) findViewById(R.id.history_listview);

		footView = LayoutInflater.from(this).inflate(R.layout.list_footview,
				null);
		// The footer's layout is the click target; tapping it runs the same load-more path as
		// pulling up.
		RelativeLayout footLayout = (RelativeLayout) footView
				.findViewById(R.id.list_footview);
		footerProgress = (ProgressBar) footView
				.findViewById(R.id.footer_progress);
		// 初始化列表数据
		initAdapter();
		// 给刷新组件加上FootView
		listView.addFooterView(footView);
		// The footer is added before the adapter is set, the order older ListView versions require
		// for footers.
		listView.setAdapterAndUpdateTime(adapter);

		// 监听点击事件
		listView.setOnItemClickListener(new HistoryItemClickListener(this));
		// 设置长按事件
		listView.setOnItemLongClickListener(new HistoryItemLongClickListener(this));
		// 监听下拉刷新
		listView.setRefreshListener(new HistoryRefreshListener(this));
		// 监听foot view的点击事件，点击后做跟上拉一样的操作
		footLayout.setOnClickListener(new HistoryLoadMoreListener(this));
	}

	final void requestHistory(int pageIndex) {
		// The query carries only the member id and the page number; the task is not kept after
		// construction.
		WatchHistoryListBean bean = new WatchHistoryListBean();
		bean.setMember_id(AppState.getInstance().memberId);
		bean.setCur_page(pageIndex);
		new RequestTask(HistoryActivity.this, 10064, bean);
	}

	private void initAdapter() {
		// The adapter is built on this list, and is created only when none exists yet.
		historyList = new ArrayList<WatchHistoryBean>();
		if (adapter == null) {
			adapter = new WatchHistoryAdapter(this, historyList);
		}
	}

	/**
	 * item长按事件的回调接口
	 * */
	class HistoryItemCallback extends BaseDialog{

		public HistoryItemCallback() {
		}

		@Override
		public void onConfirm(Object item) {
			// The item must be a WatchHistoryBean; any other type throws ClassCastException here.
			WatchHistoryBean bean = (WatchHistoryBean) item;
			ApiManager.getInstance().getClass();
			new RequestTask(HistoryActivity.this, 10066, bean);
			ProgressHelper.showProgress(AppState.getInstance().submittingMsg, HistoryActivity.this);
		}

		@Override
		public void onCancel() {
		}
	
	}

	/**
	 * 上拉加载更多
	 * */
	public void loadMore() {
		// No request is made when the list is empty, when an earlier page request is pending, or
		// when watchHistoryCurPage equals watchHistoryTotalPage. Otherwise the page after watchHistoryCurPage
		// is asked for, e.g. page 2 requests page 3.
		itemCount = adapter.getCount();
		if (itemCount == 0 || !canLoadMore ||
				AppState.getInstance().watchHistoryCurPage == AppState.getInstance().watchHistoryTotalPage) {
			footerProgress.setVisibility(View.GONE);
			Toast.makeText(HistoryActivity.this, "已加载到最多", Toast.LENGTH_SHORT).show();
		} else {
			requestHistory(AppState.getInstance().watchHistoryCurPage + 1);
			// Stays false until it is set back to true, so repeated pull-ups while a page is
			// pending send no duplicate request.
			canLoadMore = false;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(receiver);
	}

	public void click(View v) {
		switch (v.getId()) {
		case R.id.history_back:
			this.finish();
			break;
		}
	}

	/**
	 * The same receiver instance is registered once per action; the single unregisterReceiver in
	 * onDestroy removes it for all five.
	 */
	public void registerReceivers() {
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(AppState.getInstance().historyRefresh);
		this.registerReceiver(receiver, intentFilter);

		intentFilter = new IntentFilter();
		intentFilter.addAction(AppState.getInstance().historyLoading);
		this.registerReceiver(receiver, intentFilter);

		intentFilter = new IntentFilter();
		intentFilter.addAction(AppState.getInstance().historyNoWifi);
		this.registerReceiver(receiver, intentFilter);
		
		intentFilter = new IntentFilter();
		intentFilter.addAction(AppState.getInstance().deleteHistorySuccess);
		this.registerReceiver(receiver, intentFilter);
		
		intentFilter = new IntentFilter();
		intentFilter.addAction(AppState.getInstance().deleteHistoryFalse);
		this.registerReceiver(receiver, intentFilter);
	}
}
