/*
 * Warns with a toast when the new and confirm password fields of the forgot-password screen
 * differ.
 */
package com.selberel.pma.activity.user;

import android.view.View;
import android.widget.Toast;

class ForgetpwdFocusListener implements android.view.View.OnFocusChangeListener {
	final ForgetpwdActivity activity;

	ForgetpwdFocusListener(ForgetpwdActivity forgetpwdActivity) {
		activity = forgetpwdActivity;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		// The check runs only when a field loses focus, so no warning appears while the user is
		// still typing; a mismatch is shown but not blocked.
		if (!hasFocus) {
			String newpwd = activity.newPwdEdit.getText().toString();
			String confpwd = activity.confirmPwdEdit.getText().toString();
			if (!newpwd.equals(confpwd))
				Toast.makeText(activity, "两次密码输入不一致!", Toast.LENGTH_SHORT).show();
		}
	}

}
