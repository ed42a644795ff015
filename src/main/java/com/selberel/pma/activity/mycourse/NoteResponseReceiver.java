/*
 * Handles the notes screen's reply broadcasts by agreement code: 10091 fills the note list, 10106
 * fills the course list, and 10012 confirms a delete. Follow-up UI work is posted to the main
 * looper as NoteCountUpdater, AllCoursesInserter or NoteListReloader. Every reply ends the
 * pull-to-refresh animation.
 */
package com.selberel.pma.activity.mycourse;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.google.gson.Gson;
import com.selberel.pma.config.AppState;
import com.selberel.pma.config.StatusReporter;
import com.selberel.pma.entity.NoteBean;
import com.selberel.pma.entity.PMAExamCourseListBean;
import com.selberel.pma.entity.PMANoteListBean;
import com.selberel.pma.entity.ResponseEntity;

// 按条件查询笔记广播接收器
class NoteResponseReceiver extends BroadcastReceiver {
	final MyNoteActivity activity;

	NoteResponseReceiver(MyNoteActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// 服务层传到广播接收器的 是一个ResponseEntity对象
		final ResponseEntity response = (ResponseEntity) intent.getSerializableExtra(AppState.getInstance().requestDataTag);
		// 查询笔记返回结果
		if (response.getAgreement() == 10091) {
			PMANoteListBean listBean = new Gson().fromJson(response.getEntity(), PMANoteListBean.class);
			if (listBean != null && listBean.getNote_list() != null) {
				// selectedIndex 0, set by a pull-down or left by the previous reply, swaps in the
				// reply's list as it is. Otherwise the page is appended, and an empty page adds
				// nothing.
				if (activity.selectedIndex == 0) {
					activity.notes = listBean.getNote_list();
				}
				else if (listBean.getNote_list().size() > 0) {
					activity.notes.addAll(listBean.getNote_list());
				}
				// Only the reply to a pull-up appends; the next load (search, reload) replaces again.
				activity.selectedIndex = 0;
				// 刷新子UI线程的数据
				Handler mHandler = new Handler(activity.getMainLooper());
				mHandler.post(new NoteCountUpdater(this, listBean));
			}
			// The loading dialog is dismissed and set to null only for note-list replies, so this
			// check fails until another dialog is assigned.
			if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
				activity.progressDialog.dismiss();
				activity.progressDialog = null;
			}
		} else if (response.getAgreement() == 10106) {
			PMAExamCourseListBean listBean = new Gson().fromJson(response.getEntity(), PMAExamCourseListBean.class);
			if (listBean != null && listBean.getCourse_list() != null) {
				// The server list replaces courses here, and the 全部 entry is added to its front
				// later on the main looper.
				activity.courses = listBean.getCourse_list();
				// 发布第一个数据全部
				Handler mHandler = new Handler(activity.getMainLooper());
				mHandler.post(new AllCoursesInserter(this));
			}
			// 删除笔记反馈信息
		} else if (response.getAgreement() == 10012) {
			// Only a NoteBean that reports success triggers the toast and the reload; otherwise
			// the list is left as it was.
			NoteBean entity = new Gson().fromJson(response.getEntity(), NoteBean.class);
			if (entity != null && entity.isSuccess()) {
				StatusReporter.getInstance().showToast(activity.getApplicationContext(), "删除笔记成功!");
				Handler mHandler = new Handler(activity.getMainLooper());
				mHandler.post(new NoteListReloader(this));
			}
		}
		// This runs for every reply, including codes this receiver ignores.
		activity.pullListView.onRefreshComplete();
	}
}
