/*
 * Confirms storing unfinished answers. It sends the given paper bean with code 10096 and shows a
 * spinner, which PaperResponseReceiver hides before showing a toast and closing the screen.
 */
package com.selberel.pma.activity.mycourse;

import android.content.DialogInterface;

import com.selberel.pma.entity.EquestionListBean;
import com.selberel.pma.tools.RequestTask;
import com.selberel.pma.view.ProgressHelper;

class PaperSaveDialogListener implements DialogInterface.OnClickListener {
	final MyPaperActivity activity;
	final EquestionListBean bean;

	PaperSaveDialogListener(MyPaperActivity activity, EquestionListBean bean) {
		this.activity = activity;
		this.bean = bean;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// 暂存试卷答案
		new RequestTask(activity, 10096, bean);
		ProgressHelper.showProgress(" 暂存试卷答案。。。", activity);
	}
}
