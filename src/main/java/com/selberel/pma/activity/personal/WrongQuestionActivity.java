/*
 * Paged, pull-to-refresh list of wrong questions for one course. The course id and name come from
 * the intent. onCreate registers one receiver for refresh, loading, no-Wi-Fi and delete-success
 * actions, builds the list with a tap-to-load-more footer, and requests the first page with code
 * 10035 behind a progress dialog. Paging state is split between AppState, which holds the current
 * and total page, and the hasMore flag. loadMore clears hasMore after each request, so no further
 * request goes out until something sets it true again.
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
import android.widget.TextView;
import android.widget.Toast;

import com.selberel.pma.R;
import com.selberel.pma.activity.BaseActivity;
import com.selberel.pma.adapter.WrongQuestionAdapter;
import com.selberel.pma.config.AppState;
import com.selberel.pma.entity.WrongQuestionBean;
import com.selberel.pma.entity.WrongQuestionListBean;
import com.selberel.pma.tools.RTPullListView;
import com.selberel.pma.tools.RequestTask;
import com.selberel.pma.view.ProgressHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 错题详情
 * 
 */
public class WrongQuestionActivity extends BaseActivity {

	private TextView courseNameView;
	RTPullListView listView;
	WrongQuestionAdapter adapter;
	List<WrongQuestionBean> questionList;
	ProgressBar progressBar;
	private View footerView;
	private Intent intent;
	private int itemCount = 0;
	private BroadcastReceiver refreshReceiver = new WrongQuestionReceiver(this);
	/**
	 * Guards against overlapping page requests; loadMore sets it false right after asking for the
	 * next page.
	 */
	boolean hasMore = true;
	Handler pageHandler = new WrongQuestionHandler(this);
	private String courseId;
	private String courseName;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wrongquestion);
		registerReceivers();
		initViews();
		ProgressHelper.showProgress(AppState.getInstance().concatLoadingMsg,
				this);
		// The first request passes wrongquestionStepSize as the page value, and it uses courseId,
		// which initViews has already read.
		loadPage(AppState.getInstance().wrongquestionStepSize);
	}

	/** 监听事件 */
	public void click(View view) {
		switch (view.getId()) {
		case R.id.wrongquestion_back:
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	private void initViews() {
		intent = getIntent();
		// These come from the "mycour_id" and "course_name" extras. A course name "Math" shows the
		// title "Math的错题".
		courseId = intent.getStringExtra("mycour_id");
		courseName = intent.getStringExtra("course_name");
		courseNameView = (TextView) findViewById(R.id.wrongquestion_coursename);
		courseNameView.setText(courseName + "的错题");
		listView = (RTPullListView) findViewById(R.id.wrongquestion_listview);
		footerView = LayoutInflater.from(this).inflate(R.layout.list_footview,
				null);
		RelativeLayout relativeLayout = (RelativeLayout) footerView
				.findViewById(R.id.list_footview);
		progressBar = (ProgressBar) footerView
				.findViewById(R.id.footer_progress);
		initAdapter();
		listView.addFooterView(footerView);
		listView.setAdapterAndUpdateTime(adapter);
		listView.setRefreshListener(new WrongQuestionRefreshListener(this));
		// Tapping the footer goes to WrongQuestionLoadMoreListener, and pulling the list goes to
		// WrongQuestionRefreshListener.
		relativeLayout.setOnClickListener(new WrongQuestionLoadMoreListener(
				this));
	}

	/**
	 * Sends the course id and the given page number, e.g. wrongQuestionCurPage + 1 from loadMore.
	 */
	final void loadPage(int size) {
		WrongQuestionListBean bean = new WrongQuestionListBean();
		bean.setMycour_id(courseId);
		bean.setCur_page(size);
		new RequestTask(this, 10035, bean);
	}

	private void initAdapter() {
		questionList = new ArrayList<WrongQuestionBean>();
		// Only the first call creates the adapter, and its third argument is passed as null.
		if (adapter == null) {
			adapter = new WrongQuestionAdapter(this, questionList, null);
		}
	}

	public void loadMore() {
		itemCount = adapter.getCount();
		// Stops when the list is empty, when hasMore is false, or when wrongQuestionCurPage equals
		// wrongQuestionTotalPage. In that case the footer spinner is hidden.
		if (itemCount == 0 || (!hasMore)
				|| (AppState.getInstance().wrongQuestionCurPage == AppState
						.getInstance().wrongQuestionTotalPage)) {
			progressBar.setVisibility(View.GONE);
			Toast.makeText(this, "已加载到最多", Toast.LENGTH_SHORT).show();
		} else {
			// For example, with current page 1, total 3 and hasMore true, page 2 is requested and
			// hasMore becomes false.
			loadPage(AppState.getInstance().wrongQuestionCurPage + 1);
			hasMore = false;
		}
	}

	/** 注册广播接收器 */
	public void registerReceivers() {
		// One receiver object is registered once per action, including the delete-success action.
		IntentFilter filter1 = new IntentFilter();
		filter1.addAction(AppState.getInstance().wrongquestionRefresh);
		registerReceiver(refreshReceiver, filter1);
		IntentFilter filter2 = new IntentFilter();
		filter2.addAction(AppState.getInstance().wrongquestionLoading);
		registerReceiver(refreshReceiver, filter2);
		IntentFilter filter3 = new IntentFilter();
		filter3.addAction(AppState.getInstance().wrongquestionNoWifi);
		registerReceiver(refreshReceiver, filter3);
		IntentFilter filter4 = new IntentFilter();
		filter4.addAction(AppState.getInstance().deleteWrongquestionSuccess);
		registerReceiver(refreshReceiver, filter4);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Removes the receiver for all four actions registered in registerReceivers.
		unregisterReceiver(refreshReceiver);
	}

}
