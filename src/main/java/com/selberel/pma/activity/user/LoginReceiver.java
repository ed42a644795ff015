/*
 * Handles login result broadcasts for the login screen. Success closes the screen, and first
 * clears downloads if a different account has signed in. Wrong password, unknown account,
 * module-load failure and captcha error each show their own text. Each known branch hides the
 * progress dialog itself, so an unrecognised action leaves it showing.
 */
package com.selberel.pma.activity.user;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.selberel.pma.config.AppState;
import com.selberel.pma.tools.CaptchaGenerator;
import com.selberel.pma.view.ProgressHelper;

class LoginReceiver extends BroadcastReceiver {
	final LoginActivity activity;

	LoginReceiver(LoginActivity loginactivity) {
		activity = loginactivity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if (action.equals(AppState.getInstance().actionLoginSuccess)) {
			// 登录成功
			ProgressHelper.dismissProgress();
			Toast.makeText(activity, AppState.getInstance().loginSuccessText, Toast.LENGTH_SHORT).show();
			// Clears downloads only when an account was saved before and it differs from the one
			// now logged in. For example, saved "account1" then logging in as "account2" clears
			// them. A null saved account, as with no earlier login, skips this.
			if (activity.savedAccount != null
					&& !activity.savedAccount.equals(AppState.getInstance().memberAccount)) {
				activity.downloadManager.clearAll();
			}
			activity.finish();
		} else if (action.equals(AppState.getInstance().actionAccountNotExist)) {
			ProgressHelper.dismissProgress();
			Toast.makeText(activity, AppState.getInstance().accountNotExistText, Toast.LENGTH_SHORT).show();
		} else if (action.equals(AppState.getInstance().actionWrongPassword)) {
			ProgressHelper.dismissProgress();
			Toast.makeText(activity, AppState.getInstance().wrongPasswordText, Toast.LENGTH_SHORT).show();
			// A wrong password draws a fresh captcha image and empties the captcha field, so the
			// old code cannot be resent.
			activity.captchaImage.setImageBitmap(CaptchaGenerator.getInstance().generateImage());
			activity.captchaEdit.getText().clear();
		} else if (action.equals(AppState.getInstance().actionLoadModulesFailed)) {
			// The screen stays open in this and the remaining failure branches.
			ProgressHelper.dismissProgress();
			Toast.makeText(activity, AppState.getInstance().loadModulesFailedText, Toast.LENGTH_SHORT).show();
		} else if (action.equals(AppState.getInstance().actionCaptchaError)) {
			ProgressHelper.dismissProgress();
			Toast.makeText(activity, AppState.getInstance().captchaErrorText, Toast.LENGTH_SHORT).show();
		}
	}

}
