/*
 * Settings screen that shows the app version, the Wi-Fi-only option, and the member's nickname,
 * account and avatar. A login/logout button takes its color and text from AppState.isLoggedIn.
 * Clicks arrive through click, which opens the profile, password, about and feedback screens (the
 * first two only when logged in), stores the Wi-Fi-only choice, starts an update check, or asks to
 * confirm logout. The update check is a RequestTask whose answer arrives as a broadcast to
 * SetupUpdateReceiver. The nested UpdateCallback and InstallApkCallback dialog handlers start
 * downloadUpdate and launch the system installer for a downloaded file.
 */
package com.selberel.pma.activity;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.selberel.pma.R;
import com.selberel.pma.activity.user.AboutUsActivity;
import com.selberel.pma.activity.user.ChangePwdActivity;
import com.selberel.pma.activity.user.PersonalModifyActivity;
import com.selberel.pma.activitynew.PMALoginActivity;
import com.selberel.pma.config.ApiManager;
import com.selberel.pma.config.AppState;
import com.selberel.pma.config.ServerConfig;
import com.selberel.pma.entity.UpdateBean;
import com.selberel.pma.tools.AppContextTool;
import com.selberel.pma.tools.BaseDialog;
import com.selberel.pma.tools.CommonUtils;
import com.selberel.pma.tools.DownloadHelper;
import com.selberel.pma.tools.RequestTask;
import com.selberel.pma.tools.ViewUtil;
import com.selberel.pma.view.CommonHead;
import com.selberel.pma.view.ProgressHelper;

import java.io.File;

public class SetupActivity extends BaseActivity {

	/**
	 * Storage root copied from AppState in initViews; downloadUpdate appends the apk directory and
	 * the file name to it.
	 */
	private String downloadDir;

	private PackageManager packageManager;
	/**
	 * Filled by loadPackageInfo and null if the package lookup fails. Both the version label and
	 * checkUpdate read versionName from it.
	 */
	PackageInfo packageInfo;
	private TextView versionText;

	private CheckBox learningModeBox;

	private TextView nicknameText;

	private TextView accountText;

	private ImageView avatarView;

	private TextView loginButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_set_up);
		commonHead = (CommonHead) findViewById(R.id.commonHead);
		commonHead.setTitleText("设置");
		commonHead.setTitleLeftAreaClickListener(new SetupCloseClickListener(this));
		registerReceivers();

		initViews();

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	private void initViews() {
		packageManager = getPackageManager();
		// Must run before the version label is set, because that line reads packageInfo.
		loadPackageInfo();
		versionText = (TextView) findViewById(R.id.set_up_current_version);
		avatarView = (ImageView) findViewById(R.id.iv_user);

		versionText.setText("当前V" + packageInfo.versionName);

		learningModeBox = (CheckBox) findViewById(R.id.set_up_learning_environment);
		boolean isWifiOnly = AppContextTool.getInstance().isWifiOnly();
		// The checkbox starts out showing the stored Wi-Fi-only setting; click writes it back each
		// time the box is tapped.
		learningModeBox.setChecked(isWifiOnly);

		downloadDir = AppState.getInstance().storageRoot;
		nicknameText = (TextView) findViewById(R.id.tv_nickname);
		accountText = (TextView) findViewById(R.id.tv_account);
		loginButton = (TextView) findViewById(R.id.tv_login);

		// Login state is read only here, in onCreate, so the button's color and text are set once
		// per creation of this screen.
		if (AppState.getInstance().isLoggedIn) {
			loginButton.setBackgroundColor(getResources().getColor(R.color.red));
			loginButton.setText("退出登录");
		} else {
			loginButton.setBackgroundColor(getResources().getColor(
					R.color.green_1));
			loginButton.setText("登录");
		}
	}

	/**
	 * 单击事件执行的方法
	 * 
	 * @param view
	 */
	public void click(View view) {
		switch (view.getId()) {
		case R.id.set_up_change_persion:// 个人信息
			if (AppState.getInstance().isLoggedIn) {
				Intent intent = new Intent(this, PersonalModifyActivity.class);
				startActivity(intent);
			} else {
				Toast.makeText(this, "请先登录", Toast.LENGTH_SHORT).show();
			}
			break;

		case R.id.set_up_change_pwd:// 修改密码
			if (AppState.getInstance().isLoggedIn) {
				Intent intent = new Intent(this, ChangePwdActivity.class);
				startActivity(intent);
			} else {
				Toast.makeText(this, "请先登录", Toast.LENGTH_SHORT).show();
			}
			break;

		case R.id.set_up_new_version:
			checkUpdate();
			break;
		case R.id.set_up_learning_environment:
			// isChecked is read after the tap has already toggled the box, so the new state is
			// what gets saved.
			AppContextTool.getInstance().setWifiOnly(learningModeBox.isChecked());
			break;
		case R.id.set_up_about_us:
			Intent intent2 = new Intent(this, AboutUsActivity.class);
			startActivity(intent2);
			break;
		case R.id.set_up_opinion_suggestion:
			Intent intent3 = new Intent(this, OpinionActivity.class);
			startActivity(intent3);
			break;

		case R.id.set_up_opinion_exit_login:
			// When logged in, a confirmation dialog is shown and SetupLogoutConfirmListener
			// handles confirm. When logged out, the same button opens the login screen and closes
			// this one.
			if (AppState.getInstance().isLoggedIn) {
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setMessage("您是否确认退出登录？");
				builder.setTitle("警告");
				builder.setPositiveButton("确认",
						new SetupLogoutConfirmListener(this));
				builder.setNegativeButton("取消",
						new SetupDismissDialogListener(this));
				builder.create().show();
			} else {
				Intent intent = new Intent(this, PMALoginActivity.class);
				startActivity(intent);
				finish();
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Calls clearInstance, then clears the login flag and member fields on the instance that
	 * getInstance returns after the clear.
	 */
	final void clearLoginState() {
		// reset the shared state, then clear the login data
		AppState.getInstance();
		AppState.clearInstance();

		AppState.getInstance().isLoggedIn = false;
		AppState.getInstance().memberId = null;
		AppState.getInstance().memberAccount = null;
		AppState.getInstance().memberNickname = null;
		AppState.getInstance().member = null;
	}

	private void loadPackageInfo() {
		try {
			// Flag 0 asks for only the basic package data, which includes versionName.
			packageInfo = packageManager.getPackageInfo(getPackageName(), 0);
		} catch (NameNotFoundException e) {
			e.printStackTrace();
		}
	}

	private void checkUpdate() {
		UpdateBean uBean = new UpdateBean();
		// The request carries the platform "ANDROID", the installed versionName and the product
		// from ServerConfig. The answer is expected as the getNewVersionSuccess broadcast.
		uBean.setType("ANDROID");
		uBean.setVersion(packageInfo.versionName);
		uBean.setLogo_type(ServerConfig.getInstance().product);
		new RequestTask(this, ApiManager.getInstance().CHECKUPDATE, uBean);
		ProgressHelper.showProgress(AppState.getInstance().requestingMsg, this);
	}

	public void registerReceivers() {

		// One receiver is registered for both the version-check and exit actions, and a single
		// unregisterReceiver in onDestroy removes it.
		IntentFilter filter3 = new IntentFilter();
		filter3.addAction(AppState.getInstance().getNewVersionSuccess);
		registerReceiver(receiver, filter3);

		IntentFilter filter4 = new IntentFilter();
		filter4.addAction(AppState.getInstance().exitSuccess);
		registerReceiver(receiver, filter4);
	}

	private BroadcastReceiver receiver = new SetupUpdateReceiver(this);

	/**
	 * Dialog handler whose confirm argument must be an UpdateBean; confirming calls downloadUpdate
	 * and cancelling does nothing.
	 */
	class UpdateCallback extends BaseDialog {
		@Override
		public void onConfirm(Object dest) {
			UpdateBean bean = (UpdateBean) dest;
			downloadUpdate(bean);
		}

		@Override
		public void onCancel() {
		}
	}

	/**
	 * Dialog handler whose confirm argument is the path of a downloaded file as a String.
	 */
	class InstallApkCallback extends BaseDialog {
		@Override
		public void onConfirm(Object dest) {
			String filepath = (String) dest;
			File file = new File(filepath);
			if (file.exists()) {
				// The suffix is the text after the last dot, compared in lower case. For example,
				// "app-1.2.APK" yields "apk" and installs. A name with no dot yields the whole
				// name and is skipped without a message.
				String filename = file.getName();
				// 校验文件后缀是否为apk，否则不启动安装
				if (filename
						.substring(filename.lastIndexOf(".") + 1,
								filename.length()).toLowerCase().equals("apk")) {
					// 开始安装
					Intent it = new Intent();
					// FLAG_ACTIVITY_NEW_TASK starts the installer in a new task.
					it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					it.setAction(Intent.ACTION_VIEW);
					// The file URI plus the package-archive MIME type send this VIEW intent to the
					// system package installer.
					it.setDataAndType(Uri.fromFile(new File(filepath)),
							"application/vnd.android.package-archive");
					startActivity(it);
				}
			} else {
				Toast.makeText(SetupActivity.this, "文件不存在！", Toast.LENGTH_SHORT)
						.show();
			}
		}

		@Override
		public void onCancel() {
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Defaults to empty strings, so missing member data shows only the labels, for example
		// "昵称:" with no name after it.
		String mem_account = "";
		String mem_nickname="";
		if (AppState.getInstance() != null
				&& AppState.getInstance().member != null) {
			if (AppState.getInstance().member.getMember_account() != null) {
				mem_account = AppState.getInstance().member.getMember_account();
			}
			if (AppState.getInstance().member.getMember_nickname() != null) {
				mem_nickname = AppState.getInstance().member
						.getMember_nickname();
			}
		}
		nicknameText.setText("昵称:" + mem_nickname);
		accountText.setText("账号:" + mem_account);
		// This runs on every resume, so member data changed on other screens shows when the user
		// returns here. The avatar is loaded only when a member image is set.
		if (AppState.getInstance().member != null
				&& AppState.getInstance().member.getMember_img() != null) {
			ViewUtil.loadImage(AppState.getInstance().member.getMember_img(),
					avatarView);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(receiver);
	}

	public void downloadUpdate(UpdateBean uBean) {
		DownloadHelper helper = DownloadHelper.getInstance(this);

		// 应用更新， 下载的安装包应该放在何处
		DownloadHelper.DownloadTask task = helper.createTask();

		// Path = storage root + AppState apk directory + the file name taken from the download
		// URL. Any existing file at that path is deleted before the download is queued.
		String targetFilepath = (downloadDir + AppState.getInstance().apkDir)
				+ CommonUtils.fileNameOf(uBean.getApp_addr());

		CommonUtils.deleteFile(targetFilepath);

		// The listener is built with this activity and the target path, and is queued together
		// with the download URL.
		task.enqueueUrl(new DownloadFinishedListener(this, targetFilepath),
				uBean.getApp_addr());
	}
}
