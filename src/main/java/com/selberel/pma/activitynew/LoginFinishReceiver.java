/*
 * Finishes the login activity whenever a broadcast reaches this receiver. The intent's action and
 * extras are never checked.
 */
package com.selberel.pma.activitynew;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

//监听关闭登陆界面
class LoginFinishReceiver extends BroadcastReceiver {
    final PMALoginActivity activity;

    @Override
    public void onReceive(Context context, Intent intent) {
    	this.activity.finish();
    }


	LoginFinishReceiver(PMALoginActivity pMALoginActivity) {
		activity = pMALoginActivity;
	}
}
