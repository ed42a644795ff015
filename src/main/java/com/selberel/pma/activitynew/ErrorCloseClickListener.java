/*
 * Closes the wrong-answer book screen by finishing its activity when the bound view is tapped.
 */
package com.selberel.pma.activitynew;

import android.view.View;

//练习_错题本 界面的 关闭事件
class ErrorCloseClickListener implements View.OnClickListener {
    final PMAErrorActivity activity;

    @Override
    public void onClick(View v) {
    	this.activity.finish();
    }


	ErrorCloseClickListener(PMAErrorActivity pMAErrorActivity) {
		activity = pMAErrorActivity;
	}
}
