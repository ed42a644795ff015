/*
 * Closes the login screen by finishing its activity when the bound view is tapped.
 */
package com.selberel.pma.activitynew;

import android.view.View;

//登陆界面的关闭按钮
class LoginCloseClickListener implements View.OnClickListener {
    final PMALoginActivity activity;

    @Override
    public void onClick(View v) {
    	this.activity.finish();
    }


	LoginCloseClickListener(PMALoginActivity pMALoginActivity) {
		activity = pMALoginActivity;
	}
}
