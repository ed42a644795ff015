/*
 * Dialog action for a login prompt. On confirm it opens PMALoginActivity from the dialog's
 * context. When built with finishAfter true, it also finishes that context, which must then be an
 * Activity. Cancel does nothing.
 */
package com.selberel.pma.view;

import android.app.Activity;
import android.content.Intent;

import com.selberel.pma.activitynew.PMALoginActivity;
import com.selberel.pma.tools.BaseDialog;

public class LoginRedirectTask extends BaseDialog {
	private boolean finishAfter;
	
	
	/**
	 * 跳转登录后是否关闭当前Activity
	 * @param finishAfter
	 */
	public LoginRedirectTask(boolean finishAfter) {
		this.finishAfter = finishAfter;
	}
	
	@Override
	public void onConfirm(Object obj) {
		context.startActivity(new Intent(context, PMALoginActivity.class));
		if(finishAfter) {
			((Activity)context).finish();
		}
	}
	
	@Override
	public void onCancel() {
		//什么也不用做.根据需求来
	}

}
