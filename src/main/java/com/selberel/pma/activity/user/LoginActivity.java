/*
 * Logs a member in with account, password and a locally generated image captcha. initViews
 * restores the auto-login and remember-password choices and the stored member from AppContextTool,
 * and fills in the password only when remembering is on. login checks the inputs and compares the
 * typed captcha with CaptchaGenerator's current code. On a match it sends request 10007 with the
 * MD5 password and device id, then saves the credentials and flags. The five login result actions
 * go to one LoginReceiver, registered in onCreate and unregistered in onDestroy.
 */
package com.selberel.pma.activity.user;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.Menu;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.selberel.pma.R;
import com.selberel.pma.activity.BaseActivity;
import com.selberel.pma.activitynew.ZHYRegisterActivity;
import com.selberel.pma.config.AppState;
import com.selberel.pma.crypto.Md5Hex;
import com.selberel.pma.entity.MemberBean;
import com.selberel.pma.tools.AppContextTool;
import com.selberel.pma.tools.CaptchaGenerator;
import com.selberel.pma.tools.DownloadManager2;
import com.selberel.pma.tools.RequestTask;
import com.selberel.pma.view.CommonHead;
import com.selberel.pma.view.ProgressHelper;

public class LoginActivity extends BaseActivity {

	ImageView captchaImage;
	private EditText accountEdit, pwdEdit;
	private CheckBox autoLoginBox, rememberBox;
	DownloadManager2 downloadManager;
	EditText captchaEdit;
	private CommonHead head;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login_zhanghao);
		registerReceivers();
		initViews();
		head = (CommonHead)findViewById(R.id.commonHead);
		head.setTitleText("登录");
		head.setTitleLeftAreaClickListener(new LoginFinishListener(this));
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	private void initViews() {
		// The application context is passed, so the manager does not hold on to this activity.
		downloadManager = DownloadManager2.getInstance(getApplicationContext());
		accountEdit = (EditText) findViewById(R.id.login_zhanghao_userEdit);
		pwdEdit = (EditText) findViewById(R.id.login_zhanghao_pwdEdit);
		captchaEdit = (EditText) findViewById(R.id.login_zhanghao_verCodeEdit);
		autoLoginBox = (CheckBox) findViewById(R.id.login_zhanghao_autologin_checkbox);
		rememberBox = (CheckBox) findViewById(R.id.login_zhanghao_remb_checkbox);
		captchaImage = (ImageView) findViewById(R.id.login_zhanghao_verCodeimg);
		// The first captcha is generated here. That sets the code that login compares against
		// until the next generateImage call.
		captchaImage
				.setImageBitmap(CaptchaGenerator.getInstance().generateImage());
		boolean autoLogin = AppContextTool.getInstance().isAutoLogin();
		autoLoginBox.setChecked(autoLogin);
		boolean remb = AppContextTool.getInstance().isRememberPassword();
		rememberBox.setChecked(remb);
		MemberBean member = AppContextTool.getInstance().getMember();
		if (member != null) {
			savedAccount = member.getMember_account();
			accountEdit.setText(member.getMember_account());
			if (remb) {
				pwdEdit.setText(member.getMember_pwd());
			}
		}
	}

	String savedAccount;

	private void unusedHook() {
	}

	// ------------------------- BroadcastReceiver -------------------------
	private BroadcastReceiver receiver = new LoginReceiver(this);

	public void registerReceivers() {
		IntentFilter _filter = null;
		_filter = new IntentFilter();
		_filter.addAction(AppState.getInstance().loginSuccessAction);
		this.registerReceiver(receiver, _filter);
		_filter = new IntentFilter();
		_filter.addAction(AppState.getInstance().loginFailAction);
		this.registerReceiver(receiver, _filter);
		_filter = new IntentFilter();
		_filter.addAction(AppState.getInstance().loginAccountMissingAction);
		this.registerReceiver(receiver, _filter);
		_filter = new IntentFilter();
		_filter.addAction(AppState.getInstance().loginTimeoutAction);
		this.registerReceiver(receiver, _filter);
		_filter = new IntentFilter();
		_filter.addAction(AppState.getInstance().accountBannedAction);
		this.registerReceiver(receiver, _filter);
	}

	public void click(View v) {
		Intent intent = null;
		switch (v.getId()) {
		case R.id.login_zhanghao_verCodeimg:
			captchaImage.setImageBitmap(CaptchaGenerator.getInstance()
					.generateImage());
			break;
		// Checkbox clicks write the preference straight away, before any login attempt.
		case R.id.login_zhanghao_autologin_checkbox:
			AppContextTool.getInstance().setAutoLogin(autoLoginBox.isChecked());
			break;
		case R.id.login_zhanghao_remb_checkbox:
			AppContextTool.getInstance().setRememberPassword(rememberBox.isChecked());
			break;
		case R.id.login_zhanghao_loginText:
			login();
			break;
		case R.id.login_zhanghao_registerText:
			// 注册
			intent = new Intent(this, ZHYRegisterActivity.class);
			break;
		case R.id.login_zhanghao_forgotpwdText:
			// 忘记密码
			intent = new Intent(this, ForgetpwdActivity.class);
			break;
		}
		// Only the register and forgot-password cases set an intent; the other cases act in place.
		if (intent != null) {
			startActivity(intent);
		}
	}

	private void login() {
		String account = accountEdit.getText().toString();
		String _pwd = pwdEdit.getText().toString();
		String pwd = Md5Hex.md5(_pwd);
		String captcha = captchaEdit.getText().toString();
		// Fetching the device id needs the READ_PHONE_STATE permission.
		String imei = ((TelephonyManager) getSystemService(TELEPHONY_SERVICE))
				.getDeviceId();
		if (TextUtils.isEmpty(account) || TextUtils.isEmpty(_pwd)
				|| TextUtils.isEmpty(captcha)) {
			Toast.makeText(this, AppState.getInstance().loginInputEmptyTip, Toast.LENGTH_SHORT).show();
		} else if (captcha.equals(CaptchaGenerator.getInstance().getCode())) {
			ProgressHelper.showProgress(AppState.getInstance().loginProgressTip, this);
			MemberBean member = new MemberBean();
			member.setMember_account(account);
			member.setMember_pwd(pwd);
			member.setMember_imei(imei);
			new RequestTask(this, 10007, member);
			// The plain password is stored only if either box is checked; otherwise an empty
			// string is saved under the account.
			AppContextTool.getInstance().saveMember(account,
					rememberBox.isChecked() || autoLoginBox.isChecked() ? _pwd : "");
			AppContextTool.getInstance().setAutoLogin(autoLoginBox.isChecked());
			AppContextTool.getInstance().setRememberPassword(rememberBox.isChecked());
		} else {
			// After a wrong captcha, a new image and code are made and the input is cleared, so
			// the old code cannot be tried again.
			captchaImage.setImageBitmap(CaptchaGenerator.getInstance()
					.generateImage());
			captchaEdit.getText().clear();
			Toast.makeText(this, AppState.getInstance().captchaErrorTip, Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	protected void onDestroy() {
		unregisterReceiver(receiver);
		super.onDestroy();
	}

}
