/*
 * Handles the reply broadcast after a note is added by reading the ResponseEntity stored under the
 * app's request data tag. It acts only on agreement 10004: when the parsed NoteBean reports
 * success, it shows a toast and closes the add-note screen.
 */
package com.selberel.pma.activity.mycourse;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.google.gson.Gson;
import com.selberel.pma.config.AppState;
import com.selberel.pma.config.StatusReporter;
import com.selberel.pma.entity.NoteBean;
import com.selberel.pma.entity.ResponseEntity;
import com.selberel.pma.view.ProgressHelper;

// 服务层传回来的信息的广播
class AddNoteResponseReceiver extends BroadcastReceiver {
	final MyNoteAddActivity activity;

	AddNoteResponseReceiver(MyNoteAddActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// 服务层传到广播接收器 是一个ResponseEntity对象
		final ResponseEntity responseEntity = (ResponseEntity) intent.getSerializableExtra(AppState.getInstance().requestDataTag);
		// The spinner is hidden before the code is checked, so it goes away for every reply,
		// including failed ones and other codes.
		ProgressHelper.dismissProgress();
		// 添加笔记反馈
		if (responseEntity.getAgreement() == 10004) {
			NoteBean entity = new Gson().fromJson(responseEntity.getEntity(), NoteBean.class);
			// A null or unsuccessful result shows no message and leaves the screen open with the
			// typed text.
			if (entity != null && entity.isSuccess()) {
				StatusReporter.getInstance().showToast(activity.getApplicationContext(), "添加笔记成功!");
				activity.finish();
			}
		}
	}
}
