/*
 * Lets the user write a comment on one course of an order and send it to the server. onCreate
 * registers a receiver for the addEvaluationSuccess action, then reads the course and order ids
 * from the launching intent. click routes the back and commit buttons. submitComment packs the
 * trimmed text, those ids and the member id from AppState into a CourseCommentBean sent with
 * request code 10046. The receiver stays registered for the activity's whole life and is removed
 * in onDestroy.
 */
package com.selberel.pma.activity.personal;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.selberel.pma.R;
import com.selberel.pma.activity.BaseActivity;
import com.selberel.pma.config.AppState;
import com.selberel.pma.entity.CourseCommentBean;
import com.selberel.pma.tools.RequestTask;
import com.selberel.pma.view.ProgressHelper;

public class EvaluationActivity extends BaseActivity {
	private Intent intent;
	private TextView courseView;// 课程名称
	private EditText commentInput;// 评论内容
	/**
	 * Copied from the intent extras in initViews; any missing extra stays null and goes into the
	 * bean as is.
	 */
	private String courseId, orderId, orderChildId, courseName;
	// 接收服务器返回
	private BroadcastReceiver resultReceiver = new EvaluationReceiver(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_evaluation);
		// Registering before any request can be sent means no reply broadcast can come while
		// nothing is listening.
		registerResultReceiver();
		initViews();
	}

	private void initViews() {
		intent = getIntent();
		courseId = intent.getStringExtra("course_id");

		orderId = intent.getStringExtra("order_id");

		orderChildId = intent.getStringExtra("order_child_id");

		courseName = intent.getStringExtra("course_name");

		courseView = (TextView) findViewById(R.id.course_evaluation_course);
		commentInput = (EditText) findViewById(R.id.course_evaluation_info);
		courseView.setText(courseName);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	public void click(View v) {
		switch (v.getId()) {
		case R.id.course_evaluation_back:
			this.finish();
			break;
		case R.id.course_evaluation_commit:
			submitComment();
			break;
		}
	}

	/**
	 * 添加课程评论
	 * */
	private void submitComment() {
		String content = commentInput.getText().toString().trim();
		// Whitespace-only input trims to "" and counts as empty, so no request is made and only a
		// toast is shown.
		if (TextUtils.isEmpty(content)) {
			Toast.makeText(EvaluationActivity.this, "账号不能为空!", Toast.LENGTH_SHORT)
					.show();
		} else {
			CourseCommentBean bean = new CourseCommentBean();
			bean.setCourse_id(courseId);
			bean.setMember_id(AppState.getInstance().memberId);
			bean.setCc_content(commentInput.getText().toString().trim());
			bean.setOrder_id(orderId);
			bean.setOrder_child_id(orderChildId);
			// The task object is not kept; constructing it is the only call made with code 10046
			// and the bean.
			new RequestTask(EvaluationActivity.this, 10046, bean);
			// 请求后台框架
			ProgressHelper.showProgress(
					AppState.getInstance().addingCommentMsg,
					EvaluationActivity.this);
		}
	}

	public void registerResultReceiver() {
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(AppState.getInstance().addEvaluationSuccess);
		this.registerReceiver(resultReceiver, intentFilter);
	}

	@Override
	protected void onDestroy() {
		// Unregisters before super.onDestroy, matching the single registration made in onCreate.
		unregisterReceiver(resultReceiver);
		super.onDestroy();
	}
}
