/*
 * Paged, pull-to-refresh list of the member's wrong-answer book. onCreate registers one receiver
 * for the refresh, loading and no-Wi-Fi actions, builds the list with a tap-to-load-more footer,
 * and requests the first page with code 10034 behind a progress dialog. Paging state is split
 * between AppState, which holds the current and total page, and the hasMore flag. loadMore clears
 * hasMore after each request, so no further request goes out until something sets it true again.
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
import com.selberel.pma.adapter.WrongBookAdapter;
import com.selberel.pma.config.AppState;
import com.selberel.pma.entity.WrongBookBean;
import com.selberel.pma.entity.WrongBookListBean;
import com.selberel.pma.tools.RTPullListView;
import com.selberel.pma.tools.RequestTask;
import com.selberel.pma.view.ProgressHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 错题本
 * 
 */
public class WrongBookActivity extends BaseActivity {

	RTPullListView listView;
	WrongBookAdapter adapter;
	/**
	 * The adapter is built around this same list object.
	 */
	List<WrongBookBean> bookList;
	ProgressBar progressBar;
	private View footerView;
	private int itemCount = 0;
	private BroadcastReceiver refreshReceiver = new WrongBookReceiver(this);
	/**
	 * Guards against overlapping page requests; loadMore sets it false right after asking for the
	 * next page.
	 */
	boolean hasMore = true;
	Handler pageHandler = new WrongBookHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wrongbook);
		registerReceivers();
		initViews();
		ProgressHelper.showProgress(AppState.getInstance().concatLoadingMsg,
				this);
		// The first request passes wrongbookStepSize as the page value.
		loadPage(AppState.getInstance().wrongbookStepSize);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	private void initViews() {
		listView = (RTPullListView) findViewById(R.id.wrongbook_listview);
		footerView = LayoutInflater.from(this).inflate(R.layout.list_footview,
				null);
		RelativeLayout relativeLayout = (RelativeLayout) footerView
				.findViewById(R.id.list_footview);
		progressBar = (ProgressBar) footerView.findViewById(R.id.footer_progress);
		initAdapter();
		listView.addFooterView(footerView);
		listView.setAdapterAndUpdateTime(adapter);
		listView.setRefreshListener(new WrongBookRefreshListener(this));
		// Tapping the footer goes to WrongBookLoadMoreListener, and pulling the list goes to
		// WrongBookRefreshListener.
		relativeLayout.setOnClickListener(new WrongBookLoadMoreListener(this));
	}

	/**
	 * The argument is sent as cur_page along with the member id from AppState.
	 */
	final void loadPage(int size) {
		WrongBookListBean bean = new WrongBookListBean();
		bean.setMember_id(AppState.getInstance().memberId);
		bean.setCur_page(size);
		new RequestTask(this, 10034, bean);
	}

	private void initAdapter() {
		bookList = new ArrayList<WrongBookBean>();
		// Only the first call creates the adapter.
		if (adapter == null) {
			adapter = new WrongBookAdapter(this, bookList);
		}
	}

	public void loadMore() {
		itemCount = adapter.getCount();
		// Stops when the list is empty, when hasMore is false, or when wrongBookCurPage equals
		// wrongBookTotalPage. In that case the footer spinner is hidden.
		if (itemCount == 0 || (!hasMore)
				|| (AppState.getInstance().wrongBookCurPage == AppState
						.getInstance().wrongBookTotalPage)) {
			progressBar.setVisibility(View.GONE);
			Toast.makeText(this, "已加载到最多", Toast.LENGTH_SHORT).show();
		} else {
			// For example, with current page 2, total 5 and hasMore true, page 3 is requested and
			// hasMore becomes false.
			loadPage(AppState.getInstance().wrongBookCurPage + 1);
			hasMore = false;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Removes the receiver for all three actions registered in registerReceivers.
		unregisterReceiver(refreshReceiver);
	}

	public void click(View view) {
		switch (view.getId()) {
		case R.id.wrongbook_back:
			finish();
			break;

		default:
			break;
		}
	}

	/** 注册广播接收器 */
	public void registerReceivers() {
		// One receiver object is registered once per action.
		IntentFilter filter1 = new IntentFilter();
		filter1.addAction(AppState.getInstance().wrongbookRefresh);
		registerReceiver(refreshReceiver, filter1);
		IntentFilter filter2 = new IntentFilter();
		filter2.addAction(AppState.getInstance().wrongbookLoading);
		registerReceiver(refreshReceiver, filter2);
		IntentFilter filter3 = new IntentFilter();
		filter3.addAction(AppState.getInstance().wrongbookNoWifi);
		registerReceiver(refreshReceiver, filter3);
	}
}
