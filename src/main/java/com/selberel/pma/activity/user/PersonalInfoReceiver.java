/*
 * Fills the personal-info screen's form when the member-info success broadcast arrives, then hides
 * the progress dialog.
 */
package com.selberel.pma.activity.user;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.selberel.pma.config.AppState;
import com.selberel.pma.view.ProgressHelper;

class PersonalInfoReceiver extends BroadcastReceiver {
	final PersonalInfoActivity activity;

	PersonalInfoReceiver(PersonalInfoActivity personalinfoactivity) {
		activity = personalinfoactivity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if (action.equals(AppState.getInstance().actionGetMemberInfoSuccess)) {
			// 获取个人资料成功
			activity.fillForm();
			ProgressHelper.dismissProgress();
		}
	}

}
