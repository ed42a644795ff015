/*
 * Lists the questions for the course_id and kpoint_id it was started with and lets the user open
 * AskQuestionActivity for them. Each onResume sends a RequestTask with code 10049 for the current
 * page, and QuestionListReceiver answers the resulting broadcasts by rebuilding the list from
 * QuestionDao. A footer click starts LoadMoreRunnable and a pull starts RefreshRunnable through
 * PullRefreshListener; both report back through the handler field. pageIndex, loadingMore, adapter
 * and the footer progress bar are shared with these helpers.
 */
package com.selberel.pma.activity.answerquestion;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selberel.pma.R;
import com.selberel.pma.activity.evaluat.FatherActivity;
import com.selberel.pma.adapter.QuestionAdapter;
import com.selberel.pma.config.AppState;
import com.selberel.pma.config.AppUtils;
import com.selberel.pma.entity.QuestionListBean;
import com.selberel.pma.tools.RTPullListView;
import com.selberel.pma.tools.RequestTask;
import com.selberel.pma.view.ProgressHelper;

public class QuestionListActivity extends FatherActivity {

	private TextView backButton, askButton;
	private TextView courseTitleView, testingNumView;
	/**
	 * listView, progressBar and adapter are package-private because the receiver, listeners and
	 * runnables in this package read and update them.
	 */
	RTPullListView listView;
	ProgressBar progressBar;
	/**
	 * Page number sent in every list request; starts at 1 in initData, grows by one in
	 * loadNextPage, and is reset to 1 by the receiver after a deletion.
	 */
	int pageIndex;
	private String courseId, kpointId;
	private String memberId;

	private String courseName, upointName;
	QuestionAdapter adapter;
	private View footerView;

	private RelativeLayout footerLayout;
	/**
	 * Set by a footer click and cleared by loadNextPage or the receiver's collectionCourseLoading
	 * branch; while set, further footer clicks only show a toast.
	 */
	boolean loadingMore;


	/**回复底部布局*/
	RelativeLayout replyLayout;
	/**回复编辑框*/
	EditText contentInput;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// initViews has to run before initData and setListeners, which write to and attach to the
		// views it finds; initReceiver has to run before registerReceivers, which registers the
		// receiver it creates.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_equestion_list_layout);

		initViews();
		initData();
		setListeners();
		initReceiver();
		registerReceivers();
	}

	@Override
	public void onClick(View v) {

		try {

			switch (v.getId()) {

			case R.id.equestion_back:
				finish();
				break;

			case R.id.equestion_ask:
				Intent askQuestion = new Intent(QuestionListActivity.this,
						AskQuestionActivity.class);

				askQuestion.putExtra("course_id", courseId);
				askQuestion.putExtra("kpoint_id", kpointId);
				askQuestion.putExtra("course_name", courseName);
				askQuestion.putExtra("upoint_name", upointName);
				startActivity(askQuestion);
				break;
			case R.id.list_footview:

				// The flag is set before the thread starts, so a quick second click already sees
				// it and no second two-second wait is started.
				if(!loadingMore){
					loadingMore = true;
					progressBar.setVisibility(View.VISIBLE);

					new Thread(new LoadMoreRunnable(this)).start();
				}else{
					AppUtils.showToast(this, "正在加载中,请稍后");
				}
				break;

			default:
				break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	@Override
	protected void initData() {
		pageIndex = 1;
		memberId = AppState.getInstance().memberId;
		courseId = getIntent().getStringExtra("course_id");
		kpointId = getIntent().getStringExtra("kpoint_id");
		courseName = getIntent().getStringExtra("course_name");
		upointName = getIntent().getStringExtra("upoint_name");

		courseTitleView.setText(courseName);
		testingNumView.setText(upointName);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reloads on every return to the screen, for example after asking a question, using the
		// current pageIndex rather than resetting it.
		loadData();
	}

	@Override
	protected void initViews() {


		backButton = (TextView) findViewById(R.id.equestion_back);
		askButton = (TextView) findViewById(R.id.equestion_ask);

		courseTitleView = (TextView) findViewById(R.id.equestion_course_title);
		testingNumView = (TextView) findViewById(R.id.equestion_testing_num);

		listView = (RTPullListView) findViewById(R.id.equestion_list_lv);

		footerView=LayoutInflater.from(this).inflate(R.layout.list_footview, null);

		// The footer's root layout is the click target routed to onClick, and its progress bar is
		// the one shown while a page loads.
		footerLayout = (RelativeLayout)footerView.findViewById(R.id.list_footview);
		progressBar=(ProgressBar)footerView.findViewById(R.id.footer_progress);
		listView.addFooterView(footerView);

		replyLayout = (RelativeLayout)findViewById(R.id.reply_input_re);;
		contentInput = (EditText)findViewById(R.id.equestion_content_et);
	}

	@Override
	protected void setListeners() {
		backButton.setOnClickListener(this);

		askButton.setOnClickListener(this);
		footerLayout.setOnClickListener(this);

		listView.setOnItemClickListener(new QuestionItemClickListener(this));
		listView.setRefreshListener(new PullRefreshListener(this));
	}

	@Override
	protected void registerReceivers() {
		// Each filter holds one action, and all six route to the same QuestionListReceiver; the
		// single unregisterReceiver in onDestroy removes it for every filter.
		IntentFilter ifilter=new IntentFilter();
		ifilter.addAction(AppState.getInstance().oneFlagB);
		registerReceiver(receiver, ifilter);

		IntentFilter  actionSubmitSuccess=new IntentFilter();
		actionSubmitSuccess.addAction(AppState.getInstance().submitSuccess);
		registerReceiver(receiver, actionSubmitSuccess);

		IntentFilter  actionDeleteQuestion=new IntentFilter();
		actionDeleteQuestion.addAction(AppState.getInstance().deleteQuestionSuccess);
		registerReceiver(receiver, actionDeleteQuestion); 

		IntentFilter  actionDeleteReply=new IntentFilter();
		actionDeleteReply.addAction(AppState.getInstance().deleteReplySuccess);
		registerReceiver(receiver, actionDeleteReply);

		IntentFilter actionCollectionLoading =new IntentFilter();
		actionCollectionLoading.addAction(AppState.getInstance().collectionCourseLoading);
		registerReceiver(receiver, actionCollectionLoading); 

		IntentFilter actionCollectionNoWifi =new IntentFilter();
		actionCollectionNoWifi.addAction(AppState.getInstance().collectionCourseNoWifi);
		registerReceiver(receiver, actionCollectionNoWifi); 
	}

	@Override
	protected void loadData() {
		// loadData and requestList build the same body; only loadData shows the progress dialog,
		// so next-page requests rely on the footer bar instead.
		ProgressHelper.showProgress(AppState.getInstance().concatLoadingMsg, this );
		QuestionListBean body=new QuestionListBean ();
		body.setCourse_id(courseId);
		body.setKpoint_id(kpointId);
		body.setCur_page(pageIndex);

		new RequestTask(this, 10049, body);
	}


	@Override
	protected void initReceiver() {
		receiver=new QuestionListReceiver(this);
	}


	/**向接口请求数据*/
	public void requestList() {

		QuestionListBean body=new QuestionListBean ();
		body.setCourse_id(courseId);
		body.setKpoint_id(kpointId);
		body.setCur_page(pageIndex);
		new RequestTask(this, 10049, body);
	}

	/**加载下一页
	 * */
	public void loadNextPage(){


		int count = adapter != null ? adapter.getCount() : 0;

		// Stops when nothing is listed or the last page is reached: listCurPage 3 of listTotalPage
		// 3 gives the toast and keeps pageIndex, while 2 of 3 raises pageIndex by one and requests
		// the next page.
		if(count == 0 || AppState.getInstance().listCurPage ==  AppState.getInstance().listTotalPage){
			loadingMore = false;
			progressBar.setVisibility(View.GONE);
			AppUtils.showToast(this, "已加载到最多");
			return;
		}
		pageIndex++;


		// Cleared before the request goes out, so the footer accepts clicks again without waiting
		// for the reply.
		loadingMore = false;

		requestList();
	}



	@Override
	protected void onDestroy() {
		super.onDestroy();
		if(receiver != null){
			unregisterReceiver(receiver);
		}
	}

	/**
	 * Created when the activity is constructed, before onCreate, so it already exists when
	 * LoadMoreRunnable and RefreshRunnable send messages 2 and 1 from their threads.
	 */
	Handler handler = new QuestionListHandler(QuestionListActivity.this);

}
