/*
 * Handles the broadcasts of the forgot-password flow: verification-code sent, expired or failed,
 * and password reset succeeded or failed. Each known action shows its matching text from the
 * global state. Only a successful reset saves the credentials and closes the screen.
 */
package com.selberel.pma.activity.user;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.selberel.pma.config.AppState;
import com.selberel.pma.tools.AppContextTool;
import com.selberel.pma.view.ProgressHelper;

class ForgetpwdReceiver extends BroadcastReceiver {
	final ForgetpwdActivity activity;

	ForgetpwdReceiver(ForgetpwdActivity forgetpwdActivity) {
		activity = forgetpwdActivity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// The progress dialog is dismissed before the action is checked, so it is hidden for every
		// broadcast received, including unrecognised ones.
		ProgressHelper.dismissProgress();
		String action = intent.getAction();
		if (action.equals(AppState.getInstance().actionGetCodeSuccess)) {
			Toast.makeText(activity, AppState.getInstance().getCodeSuccessText, Toast.LENGTH_SHORT).show();
		} else if (action.equals(AppState.getInstance().actionCodeExpired)) {
			Toast.makeText(activity, AppState.getInstance().codeExpiredText, Toast.LENGTH_SHORT).show();
		} else if (action.equals(AppState.getInstance().actionGetCodeFailed)) {
			Toast.makeText(activity, AppState.getInstance().getCodeFailedText, Toast.LENGTH_SHORT).show();
		} else if (action.equals(AppState.getInstance().actionResetPwdSuccess)) {
			// 重置密码成功
			Toast.makeText(activity, AppState.getInstance().pwdSuccessText, Toast.LENGTH_SHORT).show();
			// Saves the account and the new password exactly as typed in the form. They are read
			// before finish, while the views still hold the input.
			AppContextTool.getInstance().saveMember(activity.accountEdit.getText().toString(),
					activity.newPwdEdit.getText().toString());
			activity.finish();
		} else if (action.equals(AppState.getInstance().actionResetPwdFailed)) {
			// On failure the screen stays open with its inputs untouched, so the user can retry.
			Toast.makeText(activity, AppState.getInstance().pwdFailedText, Toast.LENGTH_SHORT).show();
		}
	}

}
