/*
 * Answers the delete confirmation dialog. Confirming sends a request with code 10012 and closes
 * the dialog; declining only closes it. NoteResponseReceiver handles the 10012 reply by reloading
 * the list.
 */
package com.selberel.pma.activity.mycourse;

import android.content.DialogInterface;

import com.selberel.pma.entity.NoteBean;
import com.selberel.pma.tools.AlertInfoDialog;
import com.selberel.pma.tools.RequestTask;

class NoteDeleteDialogListener implements AlertInfoDialog.DualClickListener {
	final MyNoteActivity activity;
	final NoteBean bean;

	NoteDeleteDialogListener(MyNoteActivity activity, NoteBean bean) {
		this.activity = activity;
		this.bean = bean;
	}

	@Override
	public void onPositive(DialogInterface dialog, int which) {
		// A fresh NoteBean carrying only the note id is sent, not the row's bean with its content.
		NoteBean noteBean = new NoteBean();
		noteBean.setNote_id(bean.getNote_id());
		// 用于删除笔记请求
		new RequestTask(activity, 10012, noteBean);
		dialog.dismiss();
	}

	@Override
	public void onNegative(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
