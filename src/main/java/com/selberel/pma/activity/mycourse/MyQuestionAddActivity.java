/*
 * Lets the member write a question about one knowledge point and send it. start puts the course
 * id, knowledge point id and name into extras; onCreate shows the name, connects the left header
 * area to CloseAddActivityListener and the right area to SubmitQuestionListener, and registers
 * QuestionSubmitReceiver. submitQuestion builds a QuestionBean and sends it under request code
 * 10050 while showing a progress dialog. The reply comes back as a broadcast whose action is this
 * activity's local class name, and onDestroy unregisters the receiver.
 */
package com.selberel.pma.activity.mycourse;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.selberel.pma.R;
import com.selberel.pma.activity.BaseActivity;
import com.selberel.pma.config.AppState;
import com.selberel.pma.entity.QuestionBean;
import com.selberel.pma.tools.RequestTask;
import com.selberel.pma.view.CommonHead;
import com.selberel.pma.view.ProgressHelper;

import java.util.ArrayList;

public class MyQuestionAddActivity extends BaseActivity{
	private static final String EXTRA_COURSE_ID = "key_course_id";
	private static final String EXTRA_KPOINT_ID = "key_kpoint_id";
	private static final String EXTRA_KPOINT_NAME = "key_kpoint_name";
	private CommonHead headView;

	String courseId;
	String kpointId;
	String kpointName;
	/**
	 * Left package-private, like the id fields, so other classes in this package can reach them.
	 */
	EditText contentInput;
	private TextView titleView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_question_add);

		courseId = getIntent().getStringExtra(EXTRA_COURSE_ID);
		kpointId = getIntent().getStringExtra(EXTRA_KPOINT_ID);
		kpointName = getIntent().getStringExtra(EXTRA_KPOINT_NAME);

		contentInput = (EditText)findViewById(R.id.et_content);
		titleView = (TextView)findViewById(R.id.tv_title_name);
		headView = (CommonHead)findViewById(R.id.commonHead);
		titleView.setText(kpointName);
		headView.setTitleText("");
		headView.setTitleLeftAreaClickListener(new CloseAddActivityListener(this));
		headView.setTitleRightArea1Visibility(View.VISIBLE);
		headView.setTitleRightText1("");
		headView.setTitleRightArea1ClickListener(new SubmitQuestionListener(this));

		/***注册广播*/
		registerBroadcast();
	}

	/***********提问界面*****************/
	public static void start(Context context, String courseId, String kpointId, String kpointName) {
		// Writes the same keys onCreate reads; all three values are plain strings.
		Intent intent = new Intent(context, MyQuestionAddActivity.class);
		intent.putExtra(EXTRA_COURSE_ID, courseId);
		intent.putExtra(EXTRA_KPOINT_ID, kpointId);
		intent.putExtra(EXTRA_KPOINT_NAME, kpointName);
		context.startActivity(intent);
	}

	/**
	 * 提交问题
	 * @param courseId
	 * @param kpointId
	 * @param kpointName
	 * @param quesContent
	 */
	void submitQuestion(String courseId,String kpointId,String kpointName,String quesContent){
		// Each call builds a fresh bean from the arguments, not from the activity's fields.
		QuestionBean bean = new QuestionBean();
		
		bean.setMember_id(AppState.getInstance().memberId);
		bean.setCourse_id(courseId);
		bean.setKpoint_id(kpointId);
		bean.setKpoint_name(kpointName);
		bean.setQues_status("");
		bean.setQues_content(quesContent);
		// Sends an empty but non-null list of attached data.
		bean.setQuestion_data_list(new ArrayList<>());

		//请求
		new RequestTask(this, 10050, bean);
		ProgressHelper.showProgress("", this);
	}

	/**
	 * 注册广播
	 */
	public void registerBroadcast() {
		// The action must match the one the response broadcast uses; each registration is paired
		// with the unregister in onDestroy.
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(getLocalClassName());
		registerReceiver(receiver, intentFilter);
	}
	private BroadcastReceiver receiver = new QuestionSubmitReceiver(this);

	@Override
	protected void onDestroy() {
		// Unregistered before super.onDestroy so no broadcast reaches an activity that is being
		// torn down.
		unregisterReceiver(receiver);
		super.onDestroy();
	}
}
