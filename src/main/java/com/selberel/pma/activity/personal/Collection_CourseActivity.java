/*
 * Paged, pull-to-refresh list of the member's collected courses. onCreate registers
 * CourseCollectReceiver for four AppState actions: refresh, loading, remove and no-wifi. It then
 * builds the list with a tappable footer, shows a progress dialog and sends request 10037 for the
 * first page. loadMore clears hasMore after it sends a page request, so further footer taps are
 * refused until something sets it back to true. CourseCollectCallback sends removal request 10041
 * when its dialog is confirmed.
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
import com.selberel.pma.adapter.CollectCourseAdapter;
import com.selberel.pma.config.AppState;
import com.selberel.pma.entity.CollectBean;
import com.selberel.pma.entity.CollectCourseBean;
import com.selberel.pma.entity.CollectCourseListBean;
import com.selberel.pma.tools.BaseDialog;
import com.selberel.pma.tools.RTPullListView;
import com.selberel.pma.tools.RequestTask;
import com.selberel.pma.view.ProgressHelper;

import java.util.ArrayList;
import java.util.List;

public class Collection_CourseActivity extends BaseActivity {

	/**
	 * Created in initAdapter and passed to the adapter. Like the adapter, list view and progress
	 * bar, it is package-private, so the handler, receiver and listeners in this package can reach
	 * it.
	 */
	List<CollectCourseBean> courseList;
	private int count = 0;
	/**
	 * While false, loadMore refuses to send another request.
	 */
	boolean hasMore = true;
	private View footerView;
	CollectCourseAdapter adapter;
	RTPullListView listView;
	ProgressBar progressBar;
	/**
	 * The handler and the receiver are both built with this activity.
	 */
	Handler handler = new CollectionCourseHandler(this);
	private BroadcastReceiver collectReceiver = new CourseCollectReceiver(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_collection_course);
		registerReceivers();
		initViews();
		ProgressHelper.showProgress(AppState.getInstance().requestingMsg, this);
		loadCourses(AppState.getInstance().testpaperStepSize);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	/**
	 * The footer is inflated with no parent. It is added before the adapter is attached, because
	 * on ListView before Android 4.4, adding a footer after setAdapter throws. The footer's inner
	 * RelativeLayout, not the footer view itself, takes the load-more click.
	 */
	private void initViews() {
		listView = (RTPullListView) findViewById(R.id.collection_course_listview);
		footerView = LayoutInflater.from(this).inflate(R.layout.list_footview,
				null);
		RelativeLayout relativeLayout = (RelativeLayout) footerView
				.findViewById(R.id.list_footview);
		progressBar = (ProgressBar) footerView
				.findViewById(R.id.footer_progress);
		initAdapter();
		listView.addFooterView(footerView);
		listView.setAdapterAndUpdateTime(adapter);
		listView.setOnItemClickListener(new CollectionCourseItemClickListener(
				this));
		listView.setOnItemLongClickListener(new CollectionCourseLongClickListener(
				this));
		listView.setRefreshListener(new CollectionCourseRefreshListener(this));
		relativeLayout
				.setOnClickListener(new CollectionCourseLoadMoreListener(this));
	}

	/**
	 * Builds the page request from the member id and the given page number and hands it to
	 * RequestTask with code 10037. The reply is not handled in this method.
	 */
	final void loadCourses(int currentPage) {
		CollectCourseListBean courseListBean = new CollectCourseListBean();
		courseListBean.setMember_id(AppState.getInstance().memberId);
		courseListBean.setCur_page(currentPage);
		new RequestTask(this,
				10037,
				courseListBean);
	}

	// 首次启动时生成adapter
	private void initAdapter() {
		// A fresh empty list is created on each call, but the adapter is built only when none
		// exists yet.
		courseList = new ArrayList<CollectCourseBean>();
		if (adapter == null) {
			adapter = new CollectCourseAdapter(this, courseList);
		}
	}

	/**
	 * Refuses when the list is empty, when hasMore is false, or when listCurPage equals
	 * listTotalPage. Otherwise it requests the page after listCurPage; for example,
	 * page 2 requests page 3.
	 */
	public void loadMore() {
		// Paging state is read from AppState.listCurPage and listTotalPage, which live in the
		// AppState singleton rather than in this activity.
		count = adapter.getCount();
		if (count == 0 || !hasMore
				|| AppState.getInstance().listCurPage == AppState
						.getInstance().listTotalPage) {
			// Hiding the footer spinner together with the toast shows that no page is being
			// fetched.
			progressBar.setVisibility(View.GONE);
			Toast.makeText(Collection_CourseActivity.this, "\u5df2\u52a0\u8f7d\u5230\u6700\u591a",
					Toast.LENGTH_SHORT).show();
		} else {
			loadCourses(AppState.getInstance().listCurPage + 1);
			// Cleared after the request is sent, so a second tap before the reply cannot request
			// the same page again.
			hasMore = false;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Unregisters the single receiver instance that registerReceivers added under four
		// filters.
		unregisterReceiver(collectReceiver);
	}

	public void click(View view) {
		switch (view.getId()) {
		case R.id.collection_course_back: {
			finish();
		}
			break;
		}
	}

	/**
	 * Each action gets its own IntentFilter, but all four go to the one collectReceiver, which is
	 * left to tell them apart by the intent's action.
	 */
	public void registerReceivers() {
		IntentFilter refreshFilter = new IntentFilter();
		refreshFilter.addAction(AppState.getInstance().collectionCourseRefresh);
		registerReceiver(collectReceiver, refreshFilter);
		IntentFilter loadingFilter = new IntentFilter();
		loadingFilter.addAction(AppState.getInstance().collectionCourseLoading);
		registerReceiver(collectReceiver, loadingFilter);
		IntentFilter removeCollectionFilter = new IntentFilter();
		removeCollectionFilter
				.addAction(AppState.getInstance().removeCollectionCourse);
		registerReceiver(collectReceiver, removeCollectionFilter);
		IntentFilter noWifiFilter = new IntentFilter();
		noWifiFilter.addAction(AppState.getInstance().collectionCourseNoWifi);
		registerReceiver(collectReceiver, noWifiFilter);
	}

	/**
	 * onConfirm casts its argument to CollectBean, so any other object fails with
	 * ClassCastException. It then sends removal request 10041 and shows the submitting progress
	 * dialog. onCancel does nothing.
	 */
	class CourseCollectCallback extends BaseDialog {
		@Override
		public void onConfirm(Object object) {
			CollectBean collectBean = (CollectBean) object;
			new RequestTask(Collection_CourseActivity.this,
					10041,
					collectBean);
			ProgressHelper
					.showProgress(AppState.getInstance().submittingMsg, Collection_CourseActivity.this);
		}

		@Override
		public void onCancel() {

		}
	}
}
