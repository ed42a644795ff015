/*
 * Feedback screen: the send button checks that the typed opinion is not blank, then sends it as an
 * OpinionBean through RequestTask and shows a progress indicator. The result comes back as a
 * broadcast. One OpinionResultReceiver is registered in onCreate for both the success and failure
 * actions and unregistered in onDestroy.
 */
package com.selberel.pma.activity;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.selberel.pma.R;
import com.selberel.pma.config.ApiManager;
import com.selberel.pma.config.AppState;
import com.selberel.pma.entity.OpinionBean;
import com.selberel.pma.tools.RequestTask;
import com.selberel.pma.view.CommonHead;
import com.selberel.pma.view.ProgressHelper;

public class OpinionActivity extends BaseActivity {
	
	/**
	 * This field is declared here as well as in BaseActivity, so onCreate fills this one and the
	 * inherited field stays null; BaseActivity's page start and end calls are therefore skipped
	 * for this screen.
	 */
	private CommonHead commonHead;
	private boolean inputValid;

	private EditText opinionInput;
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_opinion_suggestion);
		commonHead = (CommonHead) findViewById(R.id.commonHead);
		commonHead.setTitleText("意见反馈");
		commonHead.setTitleLeftAreaClickListener(new CloseClickListener(this));
		registerReceivers();
		initInput();
	}

	private void initInput() {
		opinionInput = (EditText) findViewById(R.id.opinion_opinion);

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	/**
	 * 单击事件执行的方法
	 * 
	 * @param view
	 */
	public void click(View view) {
		// Dispatches by view id; only the send button has an action.
		switch (view.getId()) {
		case R.id.opinion_send:
			submitOpinion();
			break;

		default:
			break;
		}
	}

	/**
	 * 提交评论，先进行非空判断
	 */
	public void submitOpinion() {

		inputValid = true;

		// Whitespace-only input counts as empty: for example, "   " trims to "", so only the toast
		// is shown and nothing is sent.
		if (TextUtils.isEmpty(opinionInput.getText().toString().trim())) {
			Toast.makeText(this, "意见不能为空!", Toast.LENGTH_SHORT).show();
			inputValid = false;
		}

		if (inputValid) {
			OpinionBean oBean = new OpinionBean();
			oBean.setTip_content(opinionInput.getText().toString().trim());
			// The email part of the request is always an empty string from this screen.
			oBean.setTip_email("");
			// The task object is not kept; its outcome is seen only through the broadcasts
			// registered in registerReceivers.
			new RequestTask(this, ApiManager.getInstance().COMMITOPINION, oBean);
			ProgressHelper.showProgress(AppState.getInstance().submittingMsg,this);
		}

	}

	/**
	 * 注册广播收听者
	 */
	public void registerReceivers() {
		IntentFilter filter = new IntentFilter();
		filter.addAction(AppState.getInstance().commitOpinionSuccess);
		// The same receiver instance is registered twice, once per action. The single
		// unregisterReceiver in onDestroy removes it for both.
		registerReceiver(receiver, filter);

		IntentFilter filter2 = new IntentFilter();
		filter2.addAction(AppState.getInstance().commitOpinionFalse);
		registerReceiver(receiver, filter2);

	}

	/**
	 * Initialized along with the fields, before onCreate runs, so the receiver exists when
	 * registerReceivers uses it.
	 */
	private BroadcastReceiver receiver = new OpinionResultReceiver(this);

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(receiver);
	}
}
