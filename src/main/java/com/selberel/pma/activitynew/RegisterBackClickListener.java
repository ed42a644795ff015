/*
 * Closes the registration screen when its back control is pressed.
 */
package com.selberel.pma.activitynew;

import android.view.View;

/** 点击 返回键 退出的 处理类 */

class RegisterBackClickListener implements View.OnClickListener {
	final ZHYRegisterActivity activity;

	RegisterBackClickListener(ZHYRegisterActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		activity.finish();
	}
}
