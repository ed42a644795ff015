/*
 * Reacts to the change-password result broadcasts for the change-password screen. On success it
 * re-saves the current account, hides the progress dialog, shows the success text and closes the
 * screen. On failure it hides the progress dialog, shows the failure text and keeps the screen
 * open.
 */
package com.selberel.pma.activity.user;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.selberel.pma.config.AppState;
import com.selberel.pma.tools.AppContextTool;
import com.selberel.pma.view.ProgressHelper;

class ChangePwdReceiver extends BroadcastReceiver {
	final ChangePwdActivity activity;

	ChangePwdReceiver(ChangePwdActivity changePwdactivity) {
		activity = changePwdactivity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if (action.equals(AppState.getInstance().actionChangePwdSuccess)) {
			// 修改密码成功
			AppContextTool.getInstance().saveMember(AppState.getInstance().memberAccount, "");
			ProgressHelper.dismissProgress();
			Toast.makeText(activity, AppState.getInstance().pwdSuccessText, Toast.LENGTH_SHORT).show();
			// The screen is closed only after the toast is queued, so the message still shows once
			// the activity is gone.
			activity.finish();
		} else if (action.equals(AppState.getInstance().actionChangePwdFailed)) {
			// 修改密码失败
			ProgressHelper.dismissProgress();
			Toast.makeText(activity, AppState.getInstance().pwdFailedText, Toast.LENGTH_SHORT).show();
			// The screen stays open and its inputs are cleared so the user can type them again.
			activity.clearInputs();
		}
	}

}
