/*
 * Resets a forgotten password in two steps. First the user asks for a check code, which needs only
 * an account (request 10023). Then the user submits the account, the MD5 of the new password and
 * the check code (request 10024). validateInput serves both steps, and its flag chooses between
 * the full checks and the account-only check. A single ForgetpwdReceiver is registered for five
 * result actions in onCreate and unregistered in onDestroy.
 */
package com.selberel.pma.activity.user;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.selberel.pma.R;
import com.selberel.pma.activity.BaseActivity;
import com.selberel.pma.config.AppState;
import com.selberel.pma.crypto.Md5Hex;
import com.selberel.pma.entity.MemberBean;
import com.selberel.pma.tools.RequestTask;
import com.selberel.pma.view.CommonHead;
import com.selberel.pma.view.ProgressHelper;

public class ForgetpwdActivity extends BaseActivity {

	private CommonHead head;
	EditText accountEdit, newPwdEdit, confirmPwdEdit;
	private EditText checkCodeEdit;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_forget_password);
		head = (CommonHead)findViewById(R.id.commonHead);
		head.setTitleText("重置密码");
		head.setTitleLeftAreaClickListener(new ForgetpwdFinishListener(this));
		// Registration happens before initViews, so results can only arrive after the receiver
		// field is set. That field is assigned at construction.
		registerReceivers();
		initViews();
		confirmPwdEdit.setOnFocusChangeListener(new ForgetpwdFocusListener(this));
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

	private void initViews() {
		accountEdit = (EditText) findViewById(R.id.forget_pwd_userEdit);
		newPwdEdit = (EditText) findViewById(R.id.forget_pwd_newpwdEdit);
		confirmPwdEdit = (EditText) findViewById(R.id.forget_pwd_confirmpwdEdit);
		checkCodeEdit = (EditText) findViewById(R.id.forget_pwd_checkCodeEdit);
	}
	
	/**
	 * 验证输入
	 * @param _bool	判断是否需要效验码
	 */
	private boolean validateInput(boolean _bool){
		// The full checks run in this order: account, new password present, at least 6 characters,
		// matches the confirmation, check code present. Each failing check shows its toast and
		// returns false.
		if (_bool) {
			if (TextUtils.isEmpty(accountEdit.getText().toString())) {
				Toast.makeText(this, "账号不能为空!", Toast.LENGTH_SHORT).show();
				return false;
			} else if (TextUtils.isEmpty(newPwdEdit.getText().toString())) {
				Toast.makeText(this, "密码不能为空!", Toast.LENGTH_SHORT).show();
				return false;
			} else if (newPwdEdit.getText().toString().length() < 6) {
				Toast.makeText(this, "密码至少6位!", Toast.LENGTH_SHORT).show();
				return false;
			} else if (!newPwdEdit.getText().toString().equals(confirmPwdEdit.getText().toString())) {
				Toast.makeText(this, "两次密码输入不一致!", Toast.LENGTH_SHORT).show();
				return false;
			} else if (TextUtils.isEmpty(checkCodeEdit.getText().toString())) {
				Toast.makeText(this, "效验码不能为空!", Toast.LENGTH_SHORT).show();
				return false;
			} else {
				return true;
			}
		}else{
			// Requesting a code needs only a non-empty account; the password fields are ignored.
			if (TextUtils.isEmpty(accountEdit.getText().toString())) {
				Toast.makeText(this, "账号不能为空!", Toast.LENGTH_SHORT).show();
				return false;
			} else {
				return true;
			}
		}
	}
	
	/**
	 * 发送效验码
	 */
	private void requestCheckCode(){
		if (validateInput(false)) {
			MemberBean member = new MemberBean();
			member.setMember_account(accountEdit.getText().toString());
			// The request is built before the progress dialog is shown. The dialog is not closed
			// anywhere in this class.
			new RequestTask(this, 10023, member);
			ProgressHelper.showProgress(AppState.getInstance().sendCheckCodeProgressTip, ForgetpwdActivity.this);
		}
	}

	/**
	 * 提交重置
	 */
	private void submitReset(){
		if (validateInput(true)) {
			MemberBean member = new MemberBean();
			member.setMember_account(accountEdit.getText().toString());
			// Only the password is hashed; the account and check code are sent exactly as typed.
			member.setMember_pwd(Md5Hex.md5(newPwdEdit.getText().toString()));
			member.setCheck_code(checkCodeEdit.getText().toString());
			new RequestTask(this, 10024, member);
			ProgressHelper.showProgress(AppState.getInstance().resetPwdProgressTip, ForgetpwdActivity.this);
		}
	}
	
	public void click(View v){
		switch (v.getId()) {
		case R.id.forget_pwd_checkcodebut:
			requestCheckCode();
			break;
		case R.id.forget_pwd_submitText:
			submitReset();
			break;
		}
	}

	// ------------------------- BroadcastReceiver -------------------------
	private BroadcastReceiver receiver = new ForgetpwdReceiver(this);

	/**
	 * Each of the five actions gets its own filter, and all point to the same receiver instance.
	 */
	public void registerReceivers() {
		IntentFilter _filter = null;
		_filter = new IntentFilter();
		_filter.addAction(AppState.getInstance().checkCodeSentAction);
		this.registerReceiver(receiver, _filter);
		_filter = new IntentFilter();
		_filter.addAction(AppState.getInstance().checkCodeFailAction);
		this.registerReceiver(receiver, _filter);
		_filter = new IntentFilter();
		_filter.addAction(AppState.getInstance().accountNotExistAction);
		this.registerReceiver(receiver, _filter);
		_filter = new IntentFilter();
		_filter.addAction(AppState.getInstance().resetPwdSuccessAction);
		this.registerReceiver(receiver, _filter);
		_filter = new IntentFilter();
		_filter.addAction(AppState.getInstance().resetPwdFailAction);
		this.registerReceiver(receiver, _filter);
	}
}
