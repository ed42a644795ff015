/*
 * Paged, pull-to-refresh list of the member's collected test questions. onCreate registers
 * TestquesReceiver for four AppState actions: refresh, loading, remove and no-wifi. It then builds
 * the list with a footer for loading more, shows the loading dialog and sends request 10039 for
 * the first page. After loadMore sends a request it clears hasMore, so the footer is refused until
 * something sets hasMore true again. EquesCollectCallback sends removal request 10041 on confirm.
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
import com.selberel.pma.adapter.CollectQuesAdapter;
import com.selberel.pma.config.AppState;
import com.selberel.pma.entity.CollectBean;
import com.selberel.pma.entity.CollectEquesBean;
import com.selberel.pma.entity.CollectEquesListBean;
import com.selberel.pma.tools.BaseDialog;
import com.selberel.pma.tools.RTPullListView;
import com.selberel.pma.tools.RequestTask;
import com.selberel.pma.view.ProgressHelper;

import java.util.ArrayList;
import java.util.List;

public class Collection_TestquesActivity extends BaseActivity {

	/**
	 * Built in initAdapter and given to the adapter. It is package-private along with the adapter,
	 * list view and progress bar, so the handler, receiver and listeners in this package can use
	 * them.
	 */
	List<CollectEquesBean> equesList;
	private int count = 0;
	/**
	 * While false, loadMore refuses to request another page.
	 */
	boolean hasMore = true;
	private View footerView;
	CollectQuesAdapter adapter;
	RTPullListView listView;
	ProgressBar progressBar;
	/**
	 * TestquesHandler and TestquesReceiver are both constructed with this activity.
	 */
	Handler handler = new TestquesHandler(this);
	private BroadcastReceiver collectReceiver = new TestquesReceiver(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_collection_testques);
		registerReceivers();
		initViews();
		ProgressHelper.showProgress(AppState.getInstance().loadingMsg, this);
		// The first load starts at questionStepSize, the first page that a refresh also requests
		// from.
		loadEques(AppState.getInstance().questionStepSize);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	/**
	 * addFooterView runs before the adapter is set, because on ListView before Android 4.4, adding
	 * a footer after setAdapter throws. The footer's RelativeLayout, not the whole footer,
	 * receives the load-more click.
	 */
	private void initViews() {
		listView = (RTPullListView) findViewById(R.id.collection_testques_listview);
		footerView = LayoutInflater.from(this).inflate(R.layout.list_footview,
				null);
		RelativeLayout relativeLayout = (RelativeLayout) footerView
				.findViewById(R.id.list_footview);
		progressBar = (ProgressBar) footerView
				.findViewById(R.id.footer_progress);
		initAdapter();
		listView.addFooterView(footerView);
		listView.setAdapterAndUpdateTime(adapter);
		listView.setOnItemClickListener(new TestquesItemClickListener(this));
		listView.setOnItemLongClickListener(new TestquesItemLongClickListener(
				this));
		listView.setRefreshListener(new TestquesRefreshListener(this));
		relativeLayout
				.setOnClickListener(new TestquesLoadClickListener(this));
	}

	/**
	 * Each request carries the fixed course id "10000" together with the member id and the page
	 * number, and is sent with code 10039. The response is not read here.
	 */
	final void loadEques(int currentPage) {
		CollectEquesListBean collectEquesListBean = new CollectEquesListBean();
		collectEquesListBean.setCourse_id("10000");
		collectEquesListBean.setMember_id(AppState.getInstance().memberId);
		collectEquesListBean.setCur_page(currentPage);
		new RequestTask(this, 10039,
				collectEquesListBean);
	}

	// 首次启动时生成adapter
	private void initAdapter() {
		// A new empty list is made on every call, yet the adapter is created only while none
		// exists.
		equesList = new ArrayList<CollectEquesBean>();
		if (adapter == null) {
			adapter = new CollectQuesAdapter(this, equesList);
		}
	}

	/**
	 * Refuses when the list is empty, when hasMore is false, or when collectQuestionCurPage equals
	 * collectQuestionTotalPage. Otherwise it requests collectQuestionCurPage + 1; for example, page 2
	 * requests page 3.
	 */
	public void loadMore() {
		// The current and total page counts live in the AppState singleton, not in this activity.
		count = adapter.getCount();
		if (count == 0 || !hasMore
				|| AppState.getInstance().collectQuestionCurPage == AppState.getInstance().collectQuestionTotalPage) {
			// Hiding the footer spinner when paging is refused keeps it from showing progress when
			// no request is pending.
			progressBar.setVisibility(View.GONE);
			Toast.makeText(Collection_TestquesActivity.this, "\u5df2\u52a0\u8f7d\u5230\u6700\u591a",
					Toast.LENGTH_SHORT).show();
		} else {
			loadEques(AppState.getInstance().collectQuestionCurPage + 1);
			// Cleared after the request goes out, so fast repeated taps cannot fetch the same page
			// more than once.
			hasMore = false;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Unregisters the receiver instance that registerReceivers registered once per action.
		unregisterReceiver(collectReceiver);
	}

	public void click(View view) {
		switch (view.getId()) {
		case R.id.collection_testques_back: {
			finish();
		}
			break;
		}
	}

	/**
	 * All four filters point at the same collectReceiver, which therefore gets all four broadcasts
	 * and has to distinguish them by action.
	 */
	public void registerReceivers() {
		IntentFilter refreshFilter = new IntentFilter();
		refreshFilter
				.addAction(AppState.getInstance().collectionTestquesRefresh);
		registerReceiver(collectReceiver, refreshFilter);
		IntentFilter loadingFilter = new IntentFilter();
		loadingFilter.addAction(AppState.getInstance().collectionTestquesLoading);
		registerReceiver(collectReceiver, loadingFilter);
		IntentFilter removeCollectionFilter = new IntentFilter();
		removeCollectionFilter
				.addAction(AppState.getInstance().removeCollectionTestques);
		registerReceiver(collectReceiver, removeCollectionFilter);
		IntentFilter noWifiFilter = new IntentFilter();
		noWifiFilter.addAction(AppState.getInstance().collectionTestquesNoWifi);
		registerReceiver(collectReceiver, noWifiFilter);
	}

	/**
	 * The argument to onConfirm must be a CollectBean, or the cast throws ClassCastException.
	 * Confirming sends removal request 10041 and shows the submitting progress dialog. Cancelling
	 * does nothing.
	 */
	class EquesCollectCallback extends BaseDialog {
		@Override
		public void onConfirm(Object object) {
			CollectBean collectBean = (CollectBean) object;
			new RequestTask(Collection_TestquesActivity.this,
					10041,
					collectBean);
			ProgressHelper
					.showProgress(AppState.getInstance().submittingMsg, Collection_TestquesActivity.this);
		}

		@Override
		public void onCancel() {

		}
	}
}
