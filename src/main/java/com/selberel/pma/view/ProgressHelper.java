/*
 * Shows one shared spinner dialog and closes it after about ten seconds if nothing else does
 * first. showProgress reuses or creates the static dialog and starts a ProgressTimerThread. That
 * thread remembers the dialog it started with and sends ticks to LoadingHandler. dismissProgress
 * closes the dialog and clears the field, so any running timer sees the change at its next check
 * and stops.
 */
package com.selberel.pma.view;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Handler;

/**
 * 进度提示操作器
 * 
 */
public class ProgressHelper extends Thread {

	/** 进度条 */
	static volatile ProgressDialog progressDialog = null;

	public static Handler handler = new LoadingHandler();

	/** 显示进度提示 */
	public static void showProgress(String message, Activity activity) {
		if (progressDialog == null) {
			progressDialog = new ProgressDialog(activity);
			progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			progressDialog.setIndeterminate(false);
		}
		progressDialog.setCancelable(false);
		progressDialog.setMessage(message);
		progressDialog.show();

		// 启动计时器
		(new ProgressTimerThread()).start();
	}

	/** 关闭进度提示 */
	public static void dismissProgress() {
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
		// Clearing the field makes the next showProgress build a new dialog. An older timer then
		// sees a different dialog and returns.
		progressDialog = null;
	}

	/**
	 * 进度条计时器,只做显示
	 * 
	 * 
	 */
	static class ProgressTimerThread extends Thread {

		private final ProgressDialog dialog = progressDialog;

		@Override
		public void run() {
			for (int i = 0;; i++) {
				try {
					// Sends ticks 0..10 one second apart and stops early once the dialog has been
					// dismissed or replaced.
					if (i <= 10) {
						if (dialog != progressDialog) {
							return;
						}
						handler.sendEmptyMessage(i);
					} else {
						// 10秒后停止计时
						break;
					}

					sleep(1000); // 休眠1秒
				} catch (InterruptedException ex) {
					ex.printStackTrace();
				}
			}
		}
	}

}
