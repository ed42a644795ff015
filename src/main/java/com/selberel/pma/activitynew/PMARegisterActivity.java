/*
 * Runs a sign-up screen that collects an account, a password and its confirmation, a phone number
 * and a Y/N choice from a radio group. The commit button only sends an account check (request
 * 10009). submitRegister validates the fields in order and sends an MD5-hashed registration
 * request (10008). loginAccount saves the credentials and sends a login request (10007). All three
 * requests go through RequestTask with this activity. A receiver built with this activity is
 * registered in onCreate under the activity's local class name and unregistered in onDestroy.
 */
package com.selberel.pma.activitynew;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.selberel.pma.R;
import com.selberel.pma.activity.BaseActivity;
import com.selberel.pma.config.AppState;
import com.selberel.pma.config.StatusReporter;
import com.selberel.pma.crypto.Md5Hex;
import com.selberel.pma.entity.MemberBean;
import com.selberel.pma.tools.AppContextTool;
import com.selberel.pma.tools.RequestTask;
import com.selberel.pma.tools.RegexValidator;
import com.selberel.pma.view.CommonHead;
import com.selberel.pma.view.ProgressHelper;

public class PMARegisterActivity extends BaseActivity {

	RadioButton ispmpYesButton;
	private RadioButton ispmpNoButton;
	/**
	 * Package-visible Y/N flag sent as ispmp on registration; onCreate sets it from the radio
	 * group's initial checked state.
	 */
	String ispmp = "N";
	private CommonHead commonHead;
	private TextView backText;
    private RadioGroup ispmpGroup;
	//broadcast action
    private BroadcastReceiver receiver = new RegisterResultReceiver(this);
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register_pma);

		commonHead = (CommonHead) findViewById(R.id.commonHead);
		commonHead.setTitleText("注册");
		commonHead.setTitleLeftAreaClickListener(new RegisterCloseListener(this));
		commonHead.setTitleRightArea1Visibility(View.INVISIBLE);

		backText = (TextView) findViewById(R.id.register_back);
		ispmpGroup = (RadioGroup) findViewById(R.id.register_ispmp_radgroup);
		ispmpYesButton = (RadioButton) findViewById(R.id.register_ispmp_yes);
		ispmpNoButton =  (RadioButton) findViewById(R.id.register_ispmp_no);
		// Mirrors the layout's initial selection so ispmp matches the screen before the user
		// changes anything.
		if (ispmpYesButton.isChecked()) {
			ispmp = "Y";
		} else {
			ispmp = "N";
		}
		bindRadioListener();

		registerActionReceiver();
	}

	/**
	 * Each getter looks the view up again on every call instead of caching it, so the value read
	 * is always the field's current text.
	 */
	private EditText getAccountEdit() {
		return  (EditText) findViewById(R.id.register_account);
	}
	
	private EditText getPwdEdit() {
		return  (EditText) findViewById(R.id.register_pwd);
	}
	
	private EditText getCheckPwdEdit() {
		return  (EditText) findViewById(R.id.register_checkpwd);
	}
	
	private EditText getTelEdit() {
		return  (EditText) findViewById(R.id.register_tel);
	}
	
	/**
	 * The commit button starts only the account check; registration itself is not sent from here.
	 */
	public void click(View v){
		switch(v.getId()){
		case R.id.register_commit:
			checkAccount();
			break;
		case R.id.iv_back:
			finish();
			break;
		}
	}

    private void bindRadioListener(){
        ispmpGroup.setOnCheckedChangeListener(new RegisterAgreeCheckListener(this));
    }

	/**
	 * Checks run in a fixed order and stop at the first failure, which shows a single toast. Empty
	 * fields reuse the field's hint as the prompt. For example, a 5-character password such as
	 * "abc12" passes the empty check and fails the length check. Only when every check passes is a
	 * request sent.
	 */
	final void submitRegister() {
		
		String account = getAccountEdit().getText().toString();
		String pwd = getPwdEdit().getText().toString();
		String cpwd = getCheckPwdEdit().getText().toString();
		String tel = getTelEdit().getText().toString();
		
		if (account.length() == 0) {
			StatusReporter.getInstance().showToast(getApplicationContext(),
					getAccountEdit().getHint().toString());
		} else if (pwd.length() == 0) {
			StatusReporter.getInstance().showToast(getApplicationContext(),
					getPwdEdit().getHint().toString());
		} else if (pwd.length() < 6) {
			StatusReporter.getInstance().showToast(getApplicationContext(),
					"密码至少6位!");
		} else if (cpwd.length() == 0) {
			StatusReporter.getInstance().showToast(getApplicationContext(),
					getCheckPwdEdit().getHint().toString());
		} else if (cpwd.length() < 6) {
			StatusReporter.getInstance().showToast(getApplicationContext(),
					"确认密码至少6位!");
		} else if (!cpwd.equals(pwd)) {
			Toast.makeText(this, "两次密码输入不一致!", Toast.LENGTH_SHORT).show();
		} else if (tel.length() == 0) {
			StatusReporter.getInstance().showToast(getApplicationContext(),
					getTelEdit().getHint().toString());
		} else if (!RegexValidator.isMobileNumber(tel)) {
			Toast.makeText(this, "手机号码格式不正确!", Toast.LENGTH_SHORT).show();
		} else {
			// Only the MD5 hex of the password goes into the request, never the typed text.
			String md5Pwd = Md5Hex.md5(pwd);
			
			ProgressHelper.showProgress(
					AppState.getInstance().loggingInMsg, this);

			String imei = ((TelephonyManager) getSystemService(TELEPHONY_SERVICE))
					.getDeviceId();
			
			MemberBean mb = new MemberBean();
			mb.setMember_account(account);
			mb.setMember_pwd(md5Pwd);
			mb.setMember_imei(imei);
			mb.setMember_tel(tel);
			mb.setIspmp(ispmp);
			
			new RequestTask(this, 10008, mb);
			
			// The account is stored in shared app state as soon as the request is sent, before any
			// reply arrives.
			AppState.getInstance().memberAccount = account;
			
			ProgressHelper.showProgress("注册中。。。", this);
		}
	}
	
	/**
	 * An empty account shows the hint and sends nothing. Otherwise it sends a bean that holds only
	 * the account name.
	 */
	private void checkAccount(){
		if (getAccountEdit().getText().length() == 0) {
			StatusReporter.getInstance().showToast(getApplicationContext(),
					getAccountEdit().getHint().toString());
		} else {
			MemberBean mb = new MemberBean();
			mb.setMember_account(getAccountEdit().getText().toString());
			new RequestTask(this, 10009, mb);
			
			ProgressHelper.showProgress("检测账号中。。。", this);
		}
	}
	
	/**
	 * Reads the account and password fields again, so they must still hold the values just
	 * registered. The plain password text is saved locally through AppContextTool, while the
	 * request carries its MD5 hash and the device ID.
	 */
	void loginAccount(){
		AppContextTool.getInstance().setAutoLogin(true);
		AppContextTool.getInstance().setRememberPassword(true);
		AppContextTool.getInstance().saveMember(getAccountEdit().getText().toString(),
				getPwdEdit().getText().toString());
		
		String md5Pwd = Md5Hex.md5(getPwdEdit().getText().toString());
		
		ProgressHelper.showProgress(AppState.getInstance().loggingInMsg, this);
		String imei = ((TelephonyManager) getSystemService(TELEPHONY_SERVICE)).getDeviceId();
		
		MemberBean mb =  new MemberBean();
		mb.setMember_account(getAccountEdit().getText().toString());
		mb.setMember_pwd(md5Pwd);
		mb.setMember_imei(imei);
		
		new RequestTask(this, 10007, mb);
	}
	
	
	public void registerActionReceiver() {
		IntentFilter filter = new IntentFilter();
		// Any broadcast meant for this screen must use the activity's local class name as its
		// action string.
		filter.addAction(getLocalClassName());
		this.registerReceiver(receiver, filter);
	}
	
	  @Override
		protected void onDestroy() {
			// Balances the registration made in onCreate.
			this.unregisterReceiver(receiver);
			super.onDestroy();
		}


}
