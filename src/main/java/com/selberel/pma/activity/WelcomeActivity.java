/*
 * Launch screen that shows a welcome layout, turns on MobclickAgent activity duration tracking and
 * starts the JPush service. It then immediately opens the home frame and finishes. The static
 * resumed flag tracks whether this activity is in the foreground: onResume sets it and onPause
 * clears it.
 */
package com.selberel.pma.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import cn.jpush.android.api.InstrumentedActivity;
import cn.jpush.android.api.JPushInterface;

import com.selberel.pma.R;
import com.selberel.pma.activity.index.HPageFrameActivity;
import com.selberel.pma.config.AppState;
import com.selberel.pma.tools.AppContextTool;
import com.umeng.analytics.MobclickAgent;

public class WelcomeActivity extends InstrumentedActivity {

	@SuppressLint("HandlerLeak")
	private Handler handler = new WelcomeHandler(this);
	private AppContextTool appContext;
	/**
	 * Static, so every instance shares one value and other classes can read it.
	 */
	public static boolean resumed = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.welcome_page1);
		appContext = (AppContextTool) getApplication();
		MobclickAgent.openActivityDurationTrack(true);
		// 初始化推送服务
		JPushInterface.init(getApplicationContext());
		goHome();
	}

	/**
	 * Posts a delayed message after splashDelayMs. Its what value is launchCount when isSettingOn
	 * is false and defaultTab when it is true.
	 */
	private void scheduleNavigation() {

		if (!appContext.isSettingOn()) {
			handler.sendEmptyMessageDelayed(AppState.getInstance().launchCount,
					AppState.getInstance().splashDelayMs);
		} else {
			handler.sendEmptyMessageDelayed(AppState.getInstance().defaultTab,
					AppState.getInstance().splashDelayMs);
		}
	}

	/**
	 * 启动主界面
	 */
	final void goHome() {
		Intent startIntent = new Intent(WelcomeActivity.this,
				HPageFrameActivity.class);
		startActivity(startIntent);
		// finish removes the splash from the back stack, so pressing Back on the home screen does
		// not return to it.
		finish();
	}

	/**
	 * 启动引导界面
	 */
	private void goToGuide() {
		Intent startIntent = new Intent(WelcomeActivity.this,
				GuideActivity.class);

		startActivity(startIntent);
		finish();
	}

	@Override
	protected void onResume() {
		resumed = true;
		super.onResume();

	}

	@Override
	protected void onPause() {
		resumed = false;
		super.onPause();

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

}
