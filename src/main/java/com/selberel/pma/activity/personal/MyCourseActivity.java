/*
 * Lists the member's courses with search by course or lecturer, pull-to-refresh and load-more.
 * onCreate registers one receiver for four actions, builds the views, binds listeners and requests
 * the initial page. The search button repeats that request with the typed keyword. requestCourses
 * sends code 10002 with the member id, page, a search-type code from the chosen spinner entry and
 * the keyword. reloadCourses reads a page from MyCourseDao and either replaces or extends
 * courseList, the list given to the adapter.
 */
package com.selberel.pma.activity.personal;

import android.content.BroadcastReceiver;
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

import com.selberel.pma.R;
import com.selberel.pma.activity.BaseActivity;
import com.selberel.pma.adapter.MyCourseAdapter;
import com.selberel.pma.adapter.PopupStringAdapter;
import com.selberel.pma.config.ApiManager;
import com.selberel.pma.config.AppState;
import com.selberel.pma.db.MyCourseDao;
import com.selberel.pma.entity.CourseBean;
import com.selberel.pma.entity.MyCourseBean;
import com.selberel.pma.tools.RTPullListView;
import com.selberel.pma.tools.RequestTask;
import com.selberel.pma.tools.TextSpinner;
import com.selberel.pma.view.ProgressHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的课程
 * */
public class MyCourseActivity extends BaseActivity {
	// 搜索方式下来布局
	private TextSpinner searchTypeSpinner;
	private PopupStringAdapter searchAdapter;
	private List<String> searchTypes;
	// 下来选择的方式索引
	int searchTypeIndex;
	// 搜索条件edittext
	private EditText searchInput;
	// 搜索关键字
	private String searchKeyword;
	// 所有评论数据列表
	List<CourseBean> courseList;
	// 自定义下来列表
	RTPullListView listView;
	// listview的自定义适配器
	MyCourseAdapter adapter;
	
	// 标识list是否可加载更多数据
	boolean canLoadMore = true;
	// 加载更多状态布局
	private RelativeLayout footLayout;
	private View footView;
	// 加载更多footview的进度条
	ProgressBar footerProgress;
	// 加载更多footview基础布局
	private LayoutInflater inflater;
	// 隐藏输入法
	private InputMethodManager inputMethodManager;
	// 监听服务执行结果
	private BroadcastReceiver receiver = new MyCourseReceiver(this);
	// 处理请求
	private Handler handler = new MyCourseHandler(this);
	// 采用延迟思想，通过发送消息的延迟来刷新列表
	class DelayedMessageTask implements Runnable {
		/**
		 * The handler message code sent after the pause.
		 */
		private int what;
		public DelayedMessageTask(int what) {
			this.what = what;
		}
		@Override
		public void run() {
			try {
				// Blocks whichever thread runs this for 2000 ms, then sends an empty message with
				// what; if interrupted, the message is not sent and only the trace is printed.
				Thread.sleep(2000L);
				handler.sendEmptyMessage(what);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mycourse);
		// 接收服务返回值
		registerReceivers();
		initViews();
		// Must follow initViews, which assigns searchTypeSpinner, listView and footLayout; the
		// other order throws NullPointerException.
		bindListeners();
		ApiManager.getInstance().getClass();
		// Loads courseInitialPage with the default search type and no keyword.
		requestCourses(10002, AppState.getInstance().courseInitialPage);
		ProgressHelper.showProgress(AppState.getInstance().concatLoadingMsg, this);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(receiver);
	}
	
	/**
	 * 绑定列表监听器
	 * */
	private void bindListeners() {
		// 以下为搜索下来事件
		// 监听下来列表事件
		searchTypeSpinner.setItemListener(new MyCourseSpinnerListener(this));

		// 监听列表项的点击事件
		listView.setOnItemClickListener(new MyCourseItemClickListener(this));

		// 监听下拉刷新
		listView.setRefreshListener(new MyCourseRefreshListener(this));
		// 监听foot view的点击事件，点击后做跟上拉一样的操作
		footLayout.setOnClickListener(new MyCourseLoadMoreListener(this));
	}

	/**
	 * 初始化控件
	 * */
	public void initViews() {
		inputMethodManager = (InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE);
		// 搜索方式
		searchTypes = toList(getResources().getStringArray(R.array.mycour_search));
		// 获取搜索下拉框
		searchTypeSpinner = (TextSpinner) findViewById(R.id.mycourse_searchEdit_left);
		// 获取搜索关键字输入框
		searchInput = (EditText) findViewById(R.id.mycourse_searchEdit_middle);
		// 设置适配器
		searchAdapter = new PopupStringAdapter(this, searchTypes);
		searchTypeSpinner.setAdapter(searchAdapter);
		
		// 列表数据集
		courseList = new ArrayList<CourseBean>();
		// 加载更多视图
		inflater = (LayoutInflater) this.getSystemService(LAYOUT_INFLATER_SERVICE);
		footView = inflater.inflate(R.layout.list_footview, null);
		footLayout = (RelativeLayout) footView.findViewById(R.id.list_footview);
		footerProgress = (ProgressBar) footView.findViewById(R.id.footer_progress);
		// 刷新列表
		listView = (RTPullListView) findViewById(R.id.mycourse_list);
		// 给刷新组件加上FootView
		listView.addFooterView(footView);
		// 下拉刷新列表适配器
		adapter = new MyCourseAdapter(this, courseList);
		// The footer is added before the adapter is set, the order older ListView versions require
		// for footers.
		listView.setAdapterAndUpdateTime(adapter);
	}

	/**
	 * 数组转成list
	 * */
	private List<String> toList(String[] arr) {
		// Copies the entries in order; an empty array gives an empty list.
		List<String> list = new ArrayList<String>();
		for (int i = 0; i < arr.length; i++) {
			list.add(arr[i]);
		}
		return list;
	}

	public void click(View v) {
		switch (v.getId()) {
		case R.id.mycourse_back:
			this.finish();
			break;
		case R.id.mycourse_search:
			//隐藏输入法
			inputMethodManager.hideSoftInputFromWindow(searchInput.getWindowToken(), 
					InputMethodManager.HIDE_NOT_ALWAYS);
			// The keyword is taken untrimmed, and an empty field sends "" rather than null.
			searchKeyword = searchInput.getText().toString();
			ApiManager.getInstance().getClass();
			// Each new search restarts from the initial page.
			requestCourses(10002, AppState.getInstance().courseInitialPage);
			break;
		}
	}

	/**
	 * 去服务器获取所有课程列表数据
	 * 
	 */
	final void requestCourses(int requestCode, int pageIndex) {
		// Only code 10002 builds and sends a request; any other code does nothing, not even show
		// progress.
		if (requestCode == 10002) {
			MyCourseBean bean = new MyCourseBean();
			bean.setMember_id(AppState.getInstance().memberId);
			bean.setCur_page(pageIndex);
			// The spinner's text is turned into a code, e.g. "讲师" selected gives "T".
			bean.setSearch_type(toSearchCode(searchTypes.get(searchTypeIndex)));
			bean.setSearch_name(searchKeyword);
			new RequestTask(MyCourseActivity.this, requestCode, bean);
			ProgressHelper.showProgress(AppState.getInstance().requestingMsg, MyCourseActivity.this);
		}
	}

	private String toSearchCode(String typeName) {
		String typeCode = "";
		// Any name other than the two matched, including a third array entry, yields "".
		if ("课程".equals(typeName)) {
			typeCode = "C";
		} else if ("讲师".equals(typeName)) {
			typeCode = "T";
		}
		return typeCode;
	}

	/**
	 * 重新加载数据库中的课程数据
	 * @param b true:刷新列表；false:加载更多
	 */
	void reloadCourses(boolean b){
		// The page read is AppState's myCourseCurPage, e.g. a refresh (b true) with a 10-row page
		// clears the list and adds those 10, while load-more (b false) appends them after the rows
		// already shown.
		List<CourseBean> beans = MyCourseDao.getInstance().getPage(AppState.getInstance().myCourseCurPage);
		if(b){
			courseList.clear();
		}
		// An empty page adds nothing; on a refresh the list is still left cleared.
		if(beans.size()>0){
			courseList.addAll(beans);
		}
	}
	
	/**
	 * The same receiver instance is registered once per action; the single unregisterReceiver in
	 * onDestroy removes it for all four.
	 */
	public void registerReceivers() {
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(AppState.getInstance().myCoursePullAction);
		this.registerReceiver(receiver, intentFilter);

		intentFilter = new IntentFilter();
		intentFilter.addAction(AppState.getInstance().myCoursePushAction);
		this.registerReceiver(receiver, intentFilter);

		intentFilter = new IntentFilter();
		intentFilter.addAction(AppState.getInstance().myCoursePushNoData);
		this.registerReceiver(receiver, intentFilter);
		
		intentFilter = new IntentFilter();
		intentFilter.addAction(AppState.getInstance().myCourseNoWifi);
		this.registerReceiver(receiver, intentFilter);
	}
}
