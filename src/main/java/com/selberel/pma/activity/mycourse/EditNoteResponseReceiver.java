/*
 * Handles the reply broadcast for a note edit and acts only on agreement 10011. When the parsed
 * NoteBean reports success, it shows a toast and closes the editor. Unlike the add-note receiver,
 * it does not hide a progress spinner.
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

class EditNoteResponseReceiver extends BroadcastReceiver {
	final MyNoteEditActivity activity;

	EditNoteResponseReceiver(MyNoteEditActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// 服务层传到广播接收器的 是一个ResponseEntity对象
		final ResponseEntity responseEntity = (ResponseEntity) intent.getSerializableExtra(AppState.getInstance().requestDataTag);
		if (responseEntity.getAgreement() == 10011) {
			NoteBean entity = new Gson().fromJson(responseEntity.getEntity(), NoteBean.class);
			// A null or unsuccessful result leaves the editor open with its text and shows
			// nothing.
			if (entity != null && entity.isSuccess()) {
				StatusReporter.getInstance().showToast(activity.getApplicationContext(), "修改笔记成功!");
				activity.finish();
			}
		}
	}
}
