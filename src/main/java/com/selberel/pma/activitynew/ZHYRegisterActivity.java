/*
 * Collects and submits a new member registration. The commit button only sends an account check.
 * submitRegister, which validates every field and sends the registration, and autoLogin, which
 * saves the credentials and logs in, are not called within this file. The ispmp radio choice is
 * kept as "Y" or "N", and a receiver registered in onCreate under this activity's local class name
 * handles responses until onDestroy unregisters it.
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

public class ZHYRegisterActivity extends BaseActivity {
	
	RadioButton ispmpYes;
	/**
	 * Flag sent with the registration, either "Y" or "N". It is set from the yes button in
	 * onCreate, and being package-visible it can be changed by the group's check listener, which
	 * receives this activity.
	 */
	String ispmp = "N";
	
	private RadioGroup ispmpGroup;
	private RadioButton ispmpNo;
	
	private EditText companyInput;

	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_register_zhy);
		
		// 初始化公共导航头
		commonHead = (CommonHead) findViewById(R.id.commonHead);
		commonHead.setTitleText("注册");
		commonHead.setTitleLeftAreaClickListener(new RegisterBackClickListener(this));
		commonHead.setTitleRightArea1Visibility(View.INVISIBLE);
		
		backText = (TextView) findViewById(R.id.register_back);
		
		ispmpGroup = (RadioGroup) findViewById(R.id.register_ispmp_radgroup);
		
		ispmpYes = (RadioButton) findViewById(R.id.register_ispmp_yes);
		
		ispmpNo = (RadioButton) findViewById(R.id.register_ispmp_no);
		
		companyInput = (EditText) findViewById(R.id.et_company);
		
		// Syncs the flag with the layout's initial check state, since a change listener attached
		// later is not told about the state that already exists.
		if (ispmpYes.isChecked()) {
			ispmp = "Y";
		} else {
			ispmp = "N";
		}
		
		bindIspmpListener();
		
		registerResultReceiver();
	}
	
	/**
	 * The account, password, confirmation and phone fields are looked up on every call instead of
	 * cached, unlike the company field.
	 */
	private EditText accountInput(){
		return (EditText)findViewById(R.id.register_account);
	}
	
	private EditText passwordInput(){
		return (EditText)findViewById(R.id.register_pwd);
	}
	
	private EditText confirmPasswordInput(){
		return (EditText)findViewById(R.id.register_checkpwd);
	}
	private EditText telInput(){
		return (EditText)findViewById(R.id.register_tel);
	}
	
	/**
	 * Dispatches clicks from the commit and back views. Commit only runs the account check, and
	 * any other view id is ignored.
	 */
	public void click(View view){
		switch (view.getId()) {
		case R.id.register_commit:
			checkAccount();
			break;
		case R.id.iv_back:
			finish();
			break;
		default:
			break;
		}
	}
	
	private TextView backText;
	
	private CommonHead commonHead;
	private void bindIspmpListener() {
		ispmpGroup
				.setOnCheckedChangeListener(new RegisterAgreeCheckListener2(this));
	}
	
	/**
	 * Validation stops at the first failure with a toast, in this order: account, password,
	 * confirmation, match, phone, company. An empty field shows its own hint as the message.
	 */
	final void submitRegister(){
		String account = accountInput().getText().toString();
		String pwd = passwordInput().getText().toString();
		String confirmPassword = confirmPasswordInput().getText().toString();
		String tel=telInput().getText().toString();
		
		String company = companyInput.getText().toString();
		
		if (account.length() == 0) {
			StatusReporter.getInstance().showToast(getApplicationContext(), accountInput().getHint().toString());
			return;
		}
		
		if (pwd.length() == 0) {
			StatusReporter.getInstance().showToast(getApplicationContext(), passwordInput().getHint().toString());
			return;
		}
		// Passwords need at least 6 characters, so "abc12" with 5 is rejected here.
		if(pwd.length()<6){
			StatusReporter.getInstance().showToast(getApplicationContext(), "密码至少6位!");
			return;
		}
		if (confirmPassword.length() == 0) {
			StatusReporter.getInstance().showToast(getApplicationContext(), confirmPasswordInput().getHint().toString());
			return;
		}
		if(confirmPassword.length()<6){
			StatusReporter.getInstance().showToast(getApplicationContext(), "确认密码至少6位!");
			return;
		}
		
		// Compared only after both lengths pass, so the mismatch toast appears only for two
		// entries of 6 or more characters.
		if(!confirmPassword.equals(pwd)){
			Toast.makeText(this, "两次密码输入不一致!", Toast.LENGTH_SHORT).show();
			return;
		}
		
		if(tel.length() == 0){
			StatusReporter.getInstance().showToast(getApplicationContext(), telInput().getHint().toString());
			return;
		}
		
		if(!RegexValidator.isMobileNumber(tel)){
			Toast.makeText(this, "手机号码格式不正确!", Toast.LENGTH_SHORT).show();
			return;
		}
		
		if (company.length() == 0) {
			StatusReporter.getInstance().showToast(getApplicationContext(),
					companyInput.getHint().toString());
			return;
		}
		
		
		 // Only the value returned by Md5Hex is put in the bean, and the typed password itself is
		 // not set on it.
		 String md5Pwd = Md5Hex.md5(pwd);
		 
		 ProgressHelper.showProgress(AppState.getInstance().loggingInMsg, this);
		 // The telephony service's device id goes into the member bean along with the form fields.
		 String imei = ((TelephonyManager)getSystemService(TELEPHONY_SERVICE)).getDeviceId();
		 
		 MemberBean member = new MemberBean();
		 member.setMember_account(account);
		 member.setMember_pwd(md5Pwd);
		 member.setMember_imei(imei);
		 member.setMember_tel(tel);
		 member.setIspmp(ispmp);
		 member.setMember_company(company);
		 member.setCrop_id("10001");
		 
		 
		 // request code 10008: register the member
		 new RequestTask(this, 10008, member);
		 
		 // Stored in app state as soon as the request starts, before any response arrives.
		 AppState.getInstance().memberAccount = account;
		 
		 ProgressHelper.showProgress("注册中。。。", this);
	}
	
	/**
	 * Only rejects an empty account and then asks the server about it. The remaining fields are
	 * validated in submitRegister.
	 */
	private void checkAccount(){
		if (accountInput().getText().length() == 0) {
			StatusReporter.getInstance().showToast(getApplicationContext(), accountInput().getHint().toString());
			return;
		}else{
			MemberBean member=new MemberBean();
			member.setMember_account(accountInput().getText().toString());
			// request code 10009: check the account
			new RequestTask(this,10009,member);
			ProgressHelper.showProgress("检测账号中。。。", this);
		}
	}
	
	/**
	 * Enables auto-login and remember-password and passes the account and the password as typed to
	 * saveMember. It then logs in with the Md5Hex value of that password and the device id.
	 */
	void autoLogin(){
		AppContextTool.getInstance().setAutoLogin(true);
		AppContextTool.getInstance().setRememberPassword(true);
		AppContextTool.getInstance().saveMember(accountInput().getText().toString(),passwordInput().getText().toString());
		
		 String md5Pwd = Md5Hex.md5(passwordInput().getText().toString());
	
		 ProgressHelper.showProgress(AppState.getInstance().loggingInMsg, this);
		 String imei = ((TelephonyManager)getSystemService(TELEPHONY_SERVICE)).getDeviceId();
	 
		 MemberBean member = new MemberBean();
		 member.setMember_account(accountInput().getText().toString());
		 member.setMember_pwd(md5Pwd);
		 member.setMember_imei(imei);
		 
		 // request code 10007: log in
		 new RequestTask(this, 10007, member);
	}
	
	@Override
	protected void onDestroy(){
		// Unregisters the receiver registered in onCreate before the base teardown, so broadcasts
		// stop reaching this activity.
		unregisterReceiver(resultReceiver);
		
		super.onDestroy();
	}
	
	private BroadcastReceiver resultReceiver = new ZHYRegisterResultReceiver(this);
	
	
	public void registerResultReceiver(){
	
		// The action is this activity's local class name, so only broadcasts sent with that action
		// reach the receiver.
		IntentFilter filter =new IntentFilter();
		filter.addAction(getLocalClassName());
		this.registerReceiver(resultReceiver, filter);
	}
}
