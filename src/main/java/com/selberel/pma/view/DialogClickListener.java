/*
 * Handles the answer to the WiFi prompt that WifiChecker shows, and updates its wifiEnabled flag.
 * On yes it turns WiFi on and starts a WifiWaiter thread, which reports to the listener later. On
 * no it reports at once with connected false; wifiOn is false only when the app is set to WiFi
 * only.
 */
package com.selberel.pma.view;

import android.content.DialogInterface;

import com.selberel.pma.tools.AlertInfoDialog;

/**
 * 对话框点击监听
 *
 */
class DialogClickListener implements AlertInfoDialog.DualClickListener {
	final WifiChecker owner;
	final WifiChecker.WifiCheckListener listener;

	DialogClickListener(WifiChecker owner, WifiChecker.WifiCheckListener listener) {
		this.owner = owner;
		this.listener = listener;
	}

	@Override
	public void onPositive(DialogInterface dialog, int which) {
		dialog.dismiss();
		owner.wifiManager.setWifiEnabled(true); // 设置wifi打开
		owner.wifiEnabled = true;
		// 启动线程等待wifi连接
		new Thread(owner.new WifiWaiter(listener)).start();
	}

	/*
	 * 非WIFI提醒确认
	 */
	@Override
	public void onNegative(DialogInterface dialog, int which) {
		dialog.dismiss();
		if (owner.appContext.isWifiOnly()) {
			// 如果仅用wifi则设置状态为false
			owner.wifiEnabled = false;
		} else {
			owner.wifiEnabled = true;
		}
		if (null != listener) {
			listener.onResult(false, owner.wifiEnabled);
		}
	}

}
