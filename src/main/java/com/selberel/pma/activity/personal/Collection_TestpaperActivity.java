/*
 * Paged, pull-to-refresh list of the member's collected exam papers. onCreate registers
 * TestpaperReceiver for four AppState actions: refresh, loading, remove and no-wifi. It then
 * builds the list with a tappable footer, shows the loading dialog and sends request 10038 for the
 * first page. loadMore clears hasMore after each page request, so later footer taps are refused
 * until something sets it back to true. EpaperCollectCallback sends removal request 10041 on
 * confirm.
 */
package com.selberel.pma.activity.personal;

import android.content.BroadcastReceiver;
import android.content.Intent;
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
import com.selberel.pma.adapter.CollectPaperAdapter;
import com.selberel.pma.config.AppState;
import com.selberel.pma.entity.CollectBean;
import com.selberel.pma.entity.CollectEpaperBean;
import com.selberel.pma.entity.CollectEpaperListBean;
import com.selberel.pma.tools.BaseDialog;
import com.selberel.pma.tools.RTPullListView;
import com.selberel.pma.tools.RequestTask;
import com.selberel.pma.view.ProgressHelper;

import java.util.ArrayList;
import java.util.List;

public class Collection_TestpaperActivity extends BaseActivity {

	/**
	 * Created in initAdapter and handed to the adapter. It is package-private, as are the adapter,
	 * list view and progress bar, so the handler, receiver and listeners in this package can reach
	 * it.
	 */
	List<CollectEpaperBean> epaperList;
	private int count = 0;
	/**
	 * While false, loadMore refuses to request another page.
	 */
	boolean hasMore = true;
	private View footerView;
	CollectPaperAdapter adapter;
	RTPullListView listView;
	ProgressBar progressBar;
	/**
	 * The handler and the receiver each take this activity in their constructor.
	 */
	Handler handler = new TestpaperHandler(this);
	private BroadcastReceiver collectReceiver = new TestpaperReceiver(this);

	Intent intent;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_collection_testpaper);
		registerReceivers();
		initViews();
		ProgressHelper.showProgress(AppState.getInstance().loadingMsg, this);
		loadEpapers(AppState.getInstance().testquesStepSize);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	/**
	 * The footer goes in before the adapter is attached, because on ListView before Android 4.4,
	 * adding a footer after setAdapter throws. Its inner RelativeLayout takes the load-more click.
	 */
	private void initViews() {
		listView = (RTPullListView) findViewById(R.id.collection_testpaper_listview);
		footerView = LayoutInflater.from(this).inflate(R.layout.list_footview,
				null);
		RelativeLayout relativeLayout = (RelativeLayout) footerView
				.findViewById(R.id.list_footview);
		progressBar = (ProgressBar) footerView
				.findViewById(R.id.footer_progress);
		initAdapter();
		listView.addFooterView(footerView);
		listView.setAdapterAndUpdateTime(adapter);
		listView.setOnItemClickListener(new TestpaperItemClickListener(this));
		listView.setOnItemLongClickListener(new TestpaperItemLongClickListener(
				this));
		listView.setRefreshListener(new TestpaperRefreshListener(this));
		relativeLayout
				.setOnClickListener(new TestpaperLoadClickListener(this));
	}

	/**
	 * Packs the member id and the requested page into a CollectEpaperListBean and sends it with
	 * code 10038. Nothing here waits for or reads the result.
	 */
	final void loadEpapers(int currentPage) {
		CollectEpaperListBean collectEpaperListBean = new CollectEpaperListBean();
		collectEpaperListBean.setMember_id(AppState.getInstance().memberId);
		collectEpaperListBean.setCur_page(currentPage);
		new RequestTask(this,
				10038,
				collectEpaperListBean);
	}

	// 首次启动时生成adapter
	private void initAdapter() {
		// Each call makes a new empty list, while the adapter is constructed only the first time.
		epaperList = new ArrayList<CollectEpaperBean>();
		if (adapter == null) {
			adapter = new CollectPaperAdapter(this, epaperList);
		}
	}

	/**
	 * Refuses when the list is empty, when hasMore is false, or when collectEpaperCurPage equals
	 * collectEpaperTotalPage. Otherwise it requests the page after collectEpaperCurPage; for example,
	 * page 2 requests page 3.
	 */
	public void loadMore() {
		// Paging limits come from AppState.collectEpaperCurPage and collectEpaperTotalPage, held
		// in the AppState singleton rather than on this activity.
		count = adapter.getCount();
		if (count == 0
				|| !hasMore
				|| AppState.getInstance().collectEpaperCurPage == AppState
						.getInstance().collectEpaperTotalPage) {
			// The footer spinner is hidden whenever paging is refused, so it does not spin with no
			// request pending.
			progressBar.setVisibility(View.GONE);
			Toast.makeText(Collection_TestpaperActivity.this, "\u5df2\u52a0\u8f7d\u5230\u6700\u591a",
					Toast.LENGTH_SHORT).show();
		} else {
			loadEpapers(AppState.getInstance().collectEpaperCurPage + 1);
			// Cleared after sending, so repeated taps while a page is loading cannot request the
			// same page twice.
			hasMore = false;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Removes the one receiver that registerReceivers registered under four separate filters.
		unregisterReceiver(collectReceiver);
	}

	public void click(View view) {
		switch (view.getId()) {
		case R.id.collection_testpaper_back: {
			finish();
		}
			break;
		}
	}

	/**
	 * Four filters, one receiver. The receiver sees every one of these actions and must branch on
	 * the action itself.
	 */
	public void registerReceivers() {
		IntentFilter refreshFilter = new IntentFilter();
		refreshFilter
				.addAction(AppState.getInstance().collectionTestpaperRefresh);
		registerReceiver(collectReceiver, refreshFilter);
		IntentFilter loadingFilter = new IntentFilter();
		loadingFilter.addAction(AppState.getInstance().collectionTestpaperLoading);
		registerReceiver(collectReceiver, loadingFilter);
		IntentFilter removeCollectionFilter = new IntentFilter();
		removeCollectionFilter
				.addAction(AppState.getInstance().removeCollectionTestpaper);
		registerReceiver(collectReceiver, removeCollectionFilter);
		IntentFilter noWifiFilter = new IntentFilter();
		noWifiFilter.addAction(AppState.getInstance().collectionTestpaperNoWifi);
		registerReceiver(collectReceiver, noWifiFilter);
	}

	/**
	 * onConfirm expects a CollectBean and throws ClassCastException for anything else. It sends
	 * removal request 10041 and shows the submitting progress dialog. onCancel leaves everything
	 * as it is.
	 */
	class EpaperCollectCallback extends BaseDialog {
		@Override
		public void onConfirm(Object object) {
			CollectBean collectBean = (CollectBean) object;
			new RequestTask(Collection_TestpaperActivity.this,
					10041,
					collectBean);
			ProgressHelper
					.showProgress(AppState.getInstance().submittingMsg, Collection_TestpaperActivity.this);
		}

		@Override
		public void onCancel() {

		}
	}
}
