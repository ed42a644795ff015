/*
 * Warns with a toast when the change-password screen's new and confirm password fields differ.
 */
package com.selberel.pma.activity.user;

import android.view.View;
import android.widget.Toast;

class PwdConfirmFocusListener implements android.view.View.OnFocusChangeListener {
	final ChangePwdActivity activity;

	PwdConfirmFocusListener(ChangePwdActivity changePwdactivity) {
		activity = changePwdactivity;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		// The check runs only when the field loses focus. A mismatch is shown but submission is
		// not blocked.
		if (!hasFocus) {
			String newpwd = activity.confirmPwdEdit.getText().toString();
			String confpwd = activity.newPwdEdit.getText().toString();
			if (!newpwd.equals(confpwd))
				Toast.makeText(activity, "两次密码输入不一致!", Toast.LENGTH_SHORT).show();
		}
	}

}
