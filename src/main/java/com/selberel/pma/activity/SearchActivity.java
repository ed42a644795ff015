/*
 * Search screen for courses or lecturers. A TextSpinner picks the search type, and the search
 * button sends the trimmed query with a one-letter type code through RequestTask. Results arrive
 * through a success broadcast handled by SearchRefreshReceiver, which is registered in onCreate
 * and unregistered in onDestroy. Only the success action is registered. searchType, searchTypes,
 * courses and courseAdapter have package access rather than private.
 */
package com.selberel.pma.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ListView;

import com.selberel.pma.R;
import com.selberel.pma.adapter.CourseSearchAdapter;
import com.selberel.pma.adapter.PopupStringAdapter;
import com.selberel.pma.config.ApiManager;
import com.selberel.pma.config.AppState;
import com.selberel.pma.entity.CourseBean;
import com.selberel.pma.entity.CourseListBean;
import com.selberel.pma.tools.RequestTask;
import com.selberel.pma.tools.TextSpinner;
import com.selberel.pma.view.ProgressHelper;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends BaseActivity {

	/**
	 * Holds the shown label of the selected type, not the code sent to the server. initSearchType
	 * sets it to the first entry, "课程".
	 */
	String searchType = "";
	private TextSpinner searchTypeSpinner;
	List<String> searchTypes;
	private PopupStringAdapter typeAdapter;
	private EditText searchInput;
	private ListView resultList;
	List<CourseBean> courses;
	private InputMethodManager inputMethodManager;
	CourseSearchAdapter courseAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search);
		registerReceivers();
		initSearchType();
		initResultList();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	/**
	 * 初始化搜索类型
	 */
	public void initSearchType() {
		// The input field and the input method manager are also fetched here because click uses
		// both. initSearchType must therefore run before any search click.
		inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		searchTypeSpinner = (TextSpinner) findViewById(R.id.search_searchEdit_left);
		searchInput = (EditText) findViewById(R.id.search_searchEdit_middle);
		searchTypes = new ArrayList<String>();
		searchTypes.add("课程");
		searchTypes.add("讲师");
		typeAdapter = new PopupStringAdapter(this, searchTypes);
		searchTypeSpinner.setAdapter(typeAdapter);
		// Defaults to the first type, so a search made without touching the spinner is a course
		// search.
		searchType = searchTypes.get(0);

		searchTypeSpinner.setItemListener(new SearchSpinnerItemListener(this));
	}

	/**
	 * 初始化搜索结果展示
	 */
	public void initResultList() {
		resultList = (ListView) findViewById(R.id.search_listView);
		courses = new ArrayList<CourseBean>();
		// On the first call courseAdapter is null, so the new adapter wraps the empty courses list
		// created just above.
		if (courseAdapter == null) {
			courseAdapter = new CourseSearchAdapter(this, courses);
		}
		resultList.setAdapter(courseAdapter);

		resultList.setOnItemClickListener(new SearchItemClickListener(this));
	}

	/**
	 * 单击事件执行的方法
	 * 
	 * @param view
	 */
	public void click(View view) {
		switch (view.getId()) {
		case R.id.search_back:
			finish();
			break;
		case R.id.search_search:
			// Hides the soft keyboard opened for the search field before the request is sent.
			inputMethodManager.hideSoftInputFromWindow(
					searchInput.getWindowToken(),
					InputMethodManager.HIDE_NOT_ALWAYS);
			CourseListBean courseListBean = new CourseListBean();
			// Maps the shown label to the request code: "课程" gives "C" and "讲师" gives "T". Any
			// other value leaves the search type unset on the bean.
			if (searchType.equals("课程")) {
				courseListBean.setSearch_type("C");
			} else if (searchType.equals("讲师")) {
				courseListBean.setSearch_type("T");
			}

			// The query is trimmed and sent as is, including when it is empty.
			courseListBean.setSearch_name(searchInput.getText().toString()
					.trim());
			new RequestTask(this, ApiManager.getInstance().GETSEARCHCOURSE,
					courseListBean);
			ProgressHelper.showProgress(AppState.getInstance().requestingMsg,
					this);
			break;

		default:
			break;
		}
	}

	/**
	 * 注册广播收听者
	 */
	public void registerReceivers() {
		IntentFilter filter = new IntentFilter();
		filter.addAction(AppState.getInstance().getSearchCourseSuccess);
		registerReceiver(receiver, filter);
	}

	/**
	 * Created along with the fields, so it is ready when onCreate registers it.
	 */
	private BroadcastReceiver receiver = new SearchRefreshReceiver(this);

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(receiver);
	}
}
