/*
 * Shows the member's note-book course list, fetched from the server one page at a time into a
 * pull-to-refresh list with a tap-to-load footer. onCreate registers one receiver for three
 * AppState actions, builds the search bar and the list, shows a progress dialog and sends the
 * first request. loadNotes packs the member id, the page and the current search type and keyword
 * into a MyCourseBean and starts a RequestTask, but it does not read the reply itself. Searching
 * and loading more both end in loadNotes. loadMore uses canLoadMore and AppState's myNotesCurPage
 * and myNotesTotalPage to decide whether another page may be requested.
 */
package com.selberel.pma.activity.personal;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.selberel.pma.R;
import com.selberel.pma.activity.BaseActivity;
import com.selberel.pma.adapter.MyNotesAdapter;
import com.selberel.pma.adapter.PopupStringAdapter;
import com.selberel.pma.config.AppState;
import com.selberel.pma.entity.CourseBean;
import com.selberel.pma.entity.MyCourseBean;
import com.selberel.pma.tools.RTPullListView;
import com.selberel.pma.tools.RequestTask;
import com.selberel.pma.tools.TextSpinner;
import com.selberel.pma.view.ProgressHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 笔记本的课程列表界面
 */
public class MyNotesActivity extends BaseActivity {
	/**
	 * Built once in initAdapter over the courses list, then attached to listView in initList.
	 */
	MyNotesAdapter courseAdapter;
	RTPullListView listView;
	ProgressBar footerProgress;
	private View footView;
	List<CourseBean> courses;

	/**
	 * This one receiver instance serves all three actions registered in registerReceivers, and
	 * onDestroy unregisters it.
	 */
	private BroadcastReceiver receiver = new MyNotesReceiver(this);
	Handler handler = new MyNotesHandler(this);

	// 按照课堂名或者老师名搜索，searchType为C表示课程，T表示老师
	String selectedSearchType = "";
	List<String> searchTypes;
	/**
	 * Stays null until the search button maps the spinner label to a code, so the first load is
	 * sent with no search type and no keyword.
	 */
	private String searchType;
	private String searchKeyword;
	private PopupStringAdapter searchTypeAdapter;

	private TextSpinner searchTypeSpinner;
	private EditText searchEdit;

	private InputMethodManager inputMethodManager;
	/**
	 * Written and read only inside loadMore, where it records the adapter's count at the time of
	 * the call.
	 */
	private int itemCount = 0; // 全局变量，每次刷新UI之后，需要检查此值是否与当前ListAdapter中的数量一致

	/**
	 * Package-private. loadMore refuses further pages while this is false, and this class only
	 * ever clears it, right after sending a load-more request.
	 */
	boolean canLoadMore = true; // 一次只允许一个加载更多的请求在执行，防止重复加载数据
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mynotes);
		// Receivers are registered before the first loadNotes call below, so they are in place
		// when the first request goes out.
		registerReceivers();
		initSearchBar();
		initList();
		// 首次加载
		ProgressHelper.showProgress(AppState.getInstance().fetchingMyNotesMsg,
				this);
		// The first load passes AppState's courseCollectStepSize as the page argument, and the
		// search button does the same.
		loadNotes(AppState.getInstance().courseCollectStepSize);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	/**
	 * 初始化查询区各个控件
	 */
	public void initSearchBar() {
		inputMethodManager = (InputMethodManager) this
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		// Clearing both means a freshly built search bar sends unfiltered requests until the
		// search button is pressed.
		searchType = null;
		searchKeyword = null;
		searchTypeSpinner = (TextSpinner) findViewById(R.id.mynotes_searchEdit_left);
		searchEdit = (EditText) findViewById(R.id.mynotes_searchEdit_middle);
		searchTypes = new ArrayList<String>();
		searchTypes.add("课程");
		searchTypes.add("讲师");
		searchTypeAdapter = new PopupStringAdapter(this, searchTypes);
		searchTypeSpinner.setAdapter(searchTypeAdapter);
		// Defaults to the first entry, "课程", so a search made without touching the spinner uses
		// type C.
		selectedSearchType = searchTypes.get(0);
		searchTypeSpinner
				.setItemListener(new MyNotesSpinnerListener(this));
	}


	private void initList() {
		listView = (RTPullListView) findViewById(R.id.mynotes_list);

		footView = LayoutInflater.from(this).inflate(R.layout.list_footview,
				null);

		RelativeLayout footLayout = (RelativeLayout) footView
				.findViewById(R.id.list_footview);

		footerProgress = (ProgressBar) footView
				.findViewById(R.id.footer_progress);

		initAdapter();

		listView.addFooterView(footView);
		listView.setAdapterAndUpdateTime(courseAdapter);
		listView.setOnItemClickListener(new MyNotesItemClickListener(
				this));
		listView.setRefreshListener(new MyNotesRefreshListener(
				this));

		// Only the list_footview row inside the footer starts load-more, not the whole footer
		// view.
		footLayout.setOnClickListener(new MyNotesLoadMoreListener(this));
	}

	/**
	 * 加载课程列表，直接从服务器中加载
	 * @param page 加载哪一页
	 */
	final void loadNotes(int page){
		MyCourseBean bean = new MyCourseBean();
		bean.setMember_id(AppState.getInstance().memberId);
		bean.setCur_page(page);
		bean.setSearch_type(searchType);
		bean.setSearch_name(searchKeyword);
		// Only starts the request; the list contents are not changed here.
		new RequestTask(this, 10057, bean);
	}

	private void initAdapter () {
		courses = new ArrayList<CourseBean>();
		if (courseAdapter == null) {
			courseAdapter = new MyNotesAdapter(this, courses);
		}
	}

	/**
	 * 加载更多数据的监听实现
	 */
	public void loadMore() {
		itemCount = courseAdapter.getCount();
		// Loads more only when the list is non-empty, no load-more request is pending, and
		// myNotesCurPage differs from myNotesTotalPage. The next page is minPage +
		// 1, e.g. minPage 2 requests page 3.
		if (itemCount != 0  && canLoadMore // itemCount与影响maxPage的adapter必须保持一致
				&& AppState.getInstance().myNotesCurPage != AppState
				.getInstance().myNotesTotalPage) {
			// Example: with myNotesCurPage 4 and myNotesTotalPage 6, this asks for page 5 and
			// blocks further load-more. With both values at 6, or with an empty list, the else
			// branch hides the footer spinner and shows the toast instead.
			loadNotes(AppState.getInstance().myNotesCurPage + 1);
			canLoadMore = false;
		} else {
			footerProgress.setVisibility(View.GONE);
			Toast.makeText(MyNotesActivity.this, "已加载到最多", Toast.LENGTH_SHORT)
					.show();
		}
	}

	/**
	 * View控件点击的监听器
	 */
	public void click(View v) {
		switch (v.getId()) {
		case R.id.mynotes_back:
			finish();
			break;
		case R.id.mynotes_search:
			inputMethodManager.hideSoftInputFromWindow(searchEdit.getWindowToken(),inputMethodManager.HIDE_NOT_ALWAYS);
			// Any other label leaves searchType as it was, which is null before the first search.
			if (selectedSearchType.equals("课程")) {
				searchType = "C";
			} else if (selectedSearchType.equals("讲师")) {
				searchType = "T";
			}

			// An empty keyword is still sent after trimming, as an empty string rather than null.
			searchKeyword = searchEdit.getText().toString().trim();
			// A search restarts from the same page argument as the first load, not from
			// myNotesCurPage + 1.
			loadNotes(AppState.getInstance().courseCollectStepSize);
			ProgressHelper.showProgress(AppState.getInstance().fetchingMyNotesMsg, this);
			break;
		default:
			break;
		}
	}

	public void registerReceivers() {
		IntentFilter refreshFilter = new IntentFilter();
		refreshFilter.addAction(AppState.getInstance().courseCollectRefresh);
		registerReceiver(receiver, refreshFilter);

		IntentFilter loadingFilter = new IntentFilter();
		loadingFilter.addAction(AppState.getInstance().courseCollectLoading);
		registerReceiver(receiver, loadingFilter);

		IntentFilter noWifiFilter = new IntentFilter();
		noWifiFilter.addAction(AppState.getInstance().mynotesNoWifi);
		registerReceiver(receiver, noWifiFilter);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// A single unregister call drops this receiver for every filter it was registered with.
		unregisterReceiver(receiver);
	}
}
