/*
 * Signs a member in with an account and password. onResume refills the fields from the saved
 * member each time the screen shows, and click routes the back, login, register and
 * forgot-password views. doLogin checks the input, saves the account and the remember and
 * auto-login choices, hashes the password with MD5 and sends the request with the device id. Two
 * receivers are registered in onCreate and removed in onDestroy: one for the action named by this
 * activity's local class name, one for "finish".
 */
package com.selberel.pma.activitynew;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Toast;

import com.selberel.pma.R;
import com.selberel.pma.activity.BaseActivity;
import com.selberel.pma.activity.user.ForgetpwdActivity;
import com.selberel.pma.config.ApiManager;
import com.selberel.pma.config.AppState;
import com.selberel.pma.crypto.Md5Hex;
import com.selberel.pma.entity.MemberBean;
import com.selberel.pma.tools.AppContextTool;
import com.selberel.pma.tools.DownloadManager2;
import com.selberel.pma.tools.RequestTask;
import com.selberel.pma.view.CommonHead;
import com.selberel.pma.view.ProgressHelper;

public class PMALoginActivity extends BaseActivity {
    private DownloadManager2 downloadManager;
	PackageManager packageManager;
	PackageInfo packageInfo;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pma_activity_login);

		commonHead = (CommonHead) findViewById(R.id.commonHead);
		commonHead.setTitleText("登录");
		commonHead.setTitleLeftAreaClickListener(new LoginCloseClickListener(this));
		commonHead.setTitleRightArea1Visibility(View.INVISIBLE);
		commonHead.setTitleLeftAreaVisibility(View.INVISIBLE);

		packageManager = getPackageManager();
        autoLoginBox = (CheckBox) findViewById(R.id.login_autologin_checkbox);
        rememberBox = (CheckBox) findViewById(R.id.login_remb_checkbox);
        downloadManager = DownloadManager2.getInstance(getApplicationContext());
		registerReceivers();
	}

	private EditText getUserEdit() {
		return (EditText) findViewById(R.id.login_userEdit);
	}

	private EditText getPwdEdit() {
		return (EditText) findViewById(R.id.login_pwdEdit);
	}

	/**
	 * Saved password null: both boxes unchecked. Non-empty: remember checked, auto-login restored
	 * from the saved flag, and the password filled in. Empty string: the boxes and the password
	 * field are left as they were.
	 */
	private void fillSavedAccount() {
		Boolean isAutoLogin = AppContextTool.getInstance().isAutoLogin();
		MemberBean member = AppContextTool.getInstance().getMember();
		if (member.getMember_account() != null) {
			getUserEdit().setText(member.getMember_account());
		}
		String pwd = member.getMember_pwd();

        if (pwd == null) {
            rememberBox.setChecked(false);
            autoLoginBox.setChecked(false);
        } else {
            if (pwd.length() > 0) {
                rememberBox.setChecked(true);
                autoLoginBox.setChecked(isAutoLogin);
                getPwdEdit().setText(pwd);
            }
        }
	}

	public void registerReceivers() {
		IntentFilter filter = new IntentFilter();
		filter.addAction(getLocalClassName());
		registerReceiver(loginReceiver, filter);

		filter = new IntentFilter();
		// Any screen can close this one by broadcasting the "finish" action.
		filter.addAction("finish");
		registerReceiver(finishReceiver, filter);
	}

	public void click(View v) {
		Intent intent = null;
		// Back and login act at once, while register and forgot password only choose an intent
		// that is started after the switch; any other id does nothing.
		switch (v.getId()) {
			case R.id.iv_back:
				finish();
				break;
			case R.id.login_loginText:
				doLogin();
				break;
			case R.id.login_registerText:
				intent = new Intent(this, ZHYRegisterActivity.class);
				break;
			case R.id.login_forgotpwdText:
				intent = new Intent(this, ForgetpwdActivity.class);
				break;
		}
		if (intent != null) {
			startActivity(intent);
		}
	}

	private void doLogin() {
		String accounts = getUserEdit().getText().toString();
		String pwd = getPwdEdit().getText().toString();
		if (TextUtils.isEmpty(accounts) || TextUtils.isEmpty(pwd)) {
			Toast.makeText(this, AppState.getInstance().accountPasswordCodeEmptyMsg, Toast.LENGTH_SHORT).show();
			return;
		}

        AppContextTool.getInstance().setAutoLogin(autoLoginBox.isChecked());
		// The password as typed is saved only when either box is checked; otherwise "" is saved,
		// which fillSavedAccount later treats as "leave the fields alone".
		AppContextTool.getInstance().saveMember(accounts,
				rememberBox.isChecked() || autoLoginBox.isChecked() ? pwd : "");
        // The remember flag is set true when either box is checked and then forced false whenever
        // remember is unchecked. Auto-login alone ends false, remember checked ends true, and
        // neither ends false.
        if (rememberBox.isChecked() || autoLoginBox.isChecked()) {
            AppContextTool.getInstance().setRememberPassword(true);
        }
        if (!rememberBox.isChecked()) {
            AppContextTool.getInstance().setRememberPassword(false);
        }

		// Only the MD5 hash goes into the request; the copy saved above is the text as typed.
		pwd = Md5Hex.md5(pwd);
		String msg = AppState.getInstance().loggingInMsg;
		ProgressHelper.showProgress(msg, this);

		TelephonyManager tm = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
		// getDeviceId requires the READ_PHONE_STATE permission and can return null on devices
		// without telephony.
		String deviceId = tm.getDeviceId();

		MemberBean account = new MemberBean();
		account.setMember_account(accounts);
		account.setMember_pwd(pwd);
		account.setMember_imei(deviceId);
		ApiManager.getInstance();
		new RequestTask(this, 10007, account);
	}

	@Override
	protected void onDestroy() {
		unregisterReceiver(loginReceiver);
		unregisterReceiver(finishReceiver);
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
		fillSavedAccount();
	}

    private CheckBox autoLoginBox;

    private CheckBox rememberBox;

	private BroadcastReceiver finishReceiver = new LoginFinishReceiver(this);

	private BroadcastReceiver loginReceiver = new LoginResultReceiver(this);

    private CommonHead commonHead;
}
