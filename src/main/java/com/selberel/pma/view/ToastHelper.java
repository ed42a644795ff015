package com.selberel.pma.view;

import android.content.Context;
import android.widget.Toast;

/**
 * 复用同一个Toast显示提示
 * 
 */
public class ToastHelper {
	/**
	 * One Toast is shared, so repeated calls replace the text instead of queueing toasts. It keeps
	 * the application context of the first caller.
	 */
	private static Toast toast = null;

	public static void showToast(Context context, String msg) {
		if (null != toast) {
			toast.setText(msg);
			toast.setDuration(2000);
		} else {
			toast = Toast.makeText(context.getApplicationContext(), msg, 2000);
		}
		toast.show();
	}

}
