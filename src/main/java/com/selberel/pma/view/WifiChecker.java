/*
 * A single shared checker that makes sure WiFi is on before video study and reports through a
 * WifiCheckListener. checkWifi answers at once when WiFi is already enabled. Otherwise it shows a
 * yes/no dialog whose DialogClickListener either answers directly or turns WiFi on and runs a
 * WifiWaiter. The waiter polls for a connection, then posts to the handler, which reads the live
 * state from the system managers. wifiEnabled is shared with DialogClickListener and holds the
 * latest decision.
 */
package com.selberel.pma.view;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Message;

import com.selberel.pma.tools.AlertInfoDialog;
import com.selberel.pma.tools.AppContextTool;

public class WifiChecker {

	private static WifiChecker instance = null;

	/**
	 * 无阻塞效果Handler
	 */
	private Handler handler = new Handler() {
		// Created with the looper of the thread that builds the checker, so the listener is called
		// there and not on the waiter thread. connected is true only when WiFi is enabled and its
		// network is connected.
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			((WifiCheckListener) msg.obj).onResult(wifiManager.isWifiEnabled() && connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI).isConnected(),
					wifiManager.isWifiEnabled());

		}
	};
	
	/**
	 * 查询结果监听器
	 *
	 */
	public interface WifiCheckListener {
		/**
		 * 考察结果
		 */
		public void onResult(boolean connected, boolean wifiOn);
	}
	
	class WifiWaiter implements Runnable {
		private NetworkInfo wifiInfo = connectivityManager
				.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		
		private WifiCheckListener listener;

		public WifiWaiter(WifiCheckListener listener) {
			this.listener = listener;
		}

		@Override
		public void run() {
			Message message = new Message();
			message.obj = listener;

			// Stops at the first connected check or after ten one-second tries. Either way,
			// exactly one message is sent.
			for (int i = 0; i < 10; i++) {
				try {
					Thread.sleep(1000);
					wifiInfo = connectivityManager
							.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
					if(wifiInfo.isConnected()){
						System.out.println("wifi已连接");
						break;
					}
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
			
			handler.sendMessage(message);
		}
	}

	AppContextTool appContext = AppContextTool.getInstance();
	WifiManager wifiManager = (WifiManager) appContext
			.getSystemService(Context.WIFI_SERVICE);
	private ConnectivityManager connectivityManager = (ConnectivityManager) appContext
			.getSystemService(Context.CONNECTIVITY_SERVICE);

	boolean wifiEnabled = false;

	private WifiChecker() {
	}

	public static WifiChecker getInstance() {
		// Created on first call. At that point the fields fetch the WiFi and connectivity services
		// through AppContextTool.
		if (instance == null) {
			instance = new WifiChecker();
		}
		return instance;
	}
	
	/**
	 * 获取wifi状态
	 * @param context
	 */
	public void checkWifi(WifiCheckListener listener, Context context){
		if(null == context) {
			return; //无上下文则不做任何处理
		}
		boolean wifiOnly = appContext.isWifiOnly();
		// Any state other than enabled, including enabling, counts as off and leads to the dialog.
		// The message depends on the WiFi-only setting.
		if(wifiManager.getWifiState() != WifiManager.WIFI_STATE_ENABLED) {
			if(wifiOnly) {
				showWifiDialog("当前必须在WiFi环境下才能进行视频学习，是否开启?",
						context, listener);
			} else {
				showWifiDialog("当前WiFi未开启，如继续学习将消费大量流量，建议开启wifi",
						context, listener);
			}
		} else {
			wifiEnabled = true;
			if (null != listener) {
				// This path reports connected as false and wifiOn as true without querying the
				// connection.
				listener.onResult(false, wifiEnabled);
			}
		}
	}
	
	private void showWifiDialog(String msg, Context context, WifiCheckListener listener) {
		AlertInfoDialog alertInfoDialog = new AlertInfoDialog(context);
		Dialog dialog = alertInfoDialog.buildDialog("系统提示", msg,
				"是", "否", true);
		dialog.show();
		alertInfoDialog
				.setDualListener(new DialogClickListener(this, listener));
	}

	public boolean isReady() {
		return true;
	}

}
