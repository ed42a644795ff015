/*
 * Lets a logged-in member change their password. submit checks the three inputs in a fixed order
 * and shows a toast for the first failure. If all checks pass, it shows a progress dialog and
 * sends request 10022 with the member id and the MD5 hashes of the old and new passwords.
 * ChangePwdReceiver is created when the instance is built and registered in onCreate for the
 * success and failure actions. It stays registered until onDestroy.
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

public class ChangePwdActivity extends BaseActivity {

	private EditText oldPwdEdit;
	EditText confirmPwdEdit, newPwdEdit;
	/**
	 * Holds the last submitted confirmation text; submit rewrites it on every call.
	 */
	private String confirmPwd;
	private CommonHead head;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_change_password);
		head = (CommonHead)findViewById(R.id.commonHead);
		head.setTitleText("修改密码");
		head.setTitleLeftAreaClickListener(new ChangePwdFinishListener(this));
		// The receiver field is set before onCreate runs, so it is ready to register here.
		registerReceivers();
		initViews();
		confirmPwdEdit.setOnFocusChangeListener(new PwdConfirmFocusListener(this));
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}
	
	private void initViews() {
		oldPwdEdit = (EditText) findViewById(R.id.change_pwd_oldpwdEdit);
		newPwdEdit = (EditText) findViewById(R.id.change_pwd_newpwdEdit);
		confirmPwdEdit = (EditText) findViewById(R.id.change_pwd_confirmpwdEdit);
	}

	public void click(View v){
		switch (v.getId()) {
		case R.id.change_pwd_submitText:
			submit();
			break;
		}
	}

	/**
	 * Only the first failing check shows a toast. For example, new "abc12" with confirmation
	 * "abc12x" hits the length rule (5 < 6) before the mismatch rule.
	 */
	private void submit() {
		String oldPwd = oldPwdEdit.getText().toString();
		String newPwd = newPwdEdit.getText().toString();
		confirmPwd = confirmPwdEdit.getText().toString();
		if (TextUtils.isEmpty(oldPwd)) {
			Toast.makeText(this, AppState.getInstance().oldPwdEmptyTip, Toast.LENGTH_SHORT).show();
		} else if (TextUtils.isEmpty(newPwd)) {
			Toast.makeText(this, AppState.getInstance().newPwdEmptyTip, Toast.LENGTH_SHORT).show();
		} else if (TextUtils.isEmpty(confirmPwd)) {
			Toast.makeText(this, AppState.getInstance().confirmPwdEmptyTip, Toast.LENGTH_SHORT).show();
		} else if (newPwd.length() < 6 || confirmPwd.length() < 6) {
			Toast.makeText(this, AppState.getInstance().pwdTooShortTip, Toast.LENGTH_SHORT).show();
		} else if (!confirmPwdEdit.getText().toString().equals(newPwdEdit.getText().toString())) {
			Toast.makeText(this, AppState.getInstance().pwdMismatchTip, Toast.LENGTH_SHORT).show();
		} else if (oldPwdEdit.getText().toString().equals(newPwdEdit.getText().toString())) {
			Toast.makeText(this, "新密码不能和旧密码相同！", Toast.LENGTH_SHORT).show();
		} else {
			ProgressHelper.showProgress(AppState.getInstance().changePwdProgressTip, this);
			MemberBean member = new MemberBean();
			member.setMember_id(AppState.getInstance().memberId);
			member.setMember_oldpwd(Md5Hex.md5(oldPwd));
			// Hashing confirmPwd has the same effect as hashing newPwd here, because the mismatch
			// branch above has already rejected any difference.
			member.setMember_pwd(Md5Hex.md5(confirmPwd));
			new RequestTask(this, 10022, member);
		}
	}

	

	/**
	 * Empties all three inputs through their Editable buffers, which leaves the EditText objects
	 * and their listeners in place.
	 */
	final void clearInputs() {
		oldPwdEdit.getText().clear();
		newPwdEdit.getText().clear();
		confirmPwdEdit.getText().clear();
	}

	// ------------------------- BroadcastReceiver -------------------------
	private BroadcastReceiver receiver = new ChangePwdReceiver(this);

	/**
	 * The same receiver instance is registered once per action, each with its own filter, so it
	 * receives both outcomes.
	 */
	public void registerReceivers() {
		IntentFilter _filter = null;
		_filter = new IntentFilter();
		_filter.addAction(AppState.getInstance().changePwdSuccessAction);
		this.registerReceiver(receiver, _filter);
		_filter = new IntentFilter();
		_filter.addAction(AppState.getInstance().changePwdFailAction);
		this.registerReceiver(receiver, _filter);
	}

	
	@Override
	protected void onDestroy() {
		// A single unregisterReceiver call removes the receiver from every filter it was
		// registered with.
		unregisterReceiver(receiver);
		super.onDestroy();
	}

}
