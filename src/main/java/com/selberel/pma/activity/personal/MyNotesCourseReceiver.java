/*
 * Reacts to broadcasts for the notes-by-course screen, telling them apart by comparing the action
 * with strings held in AppState. A kpoint-list success reloads the groups from CourseKpointDao. A
 * notes success fills the group chosen in MyNotesCourseGroupClickListener and expands it. Delete
 * and change results show a Toast, and the successful ones reload the course notes.
 */
package com.selberel.pma.activity.personal;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.selberel.pma.config.AppState;
import com.selberel.pma.db.CourseKpointDao;
import com.selberel.pma.view.ProgressHelper;

class MyNotesCourseReceiver extends BroadcastReceiver {

	final MyNotes_CourseActivity activity;

	MyNotesCourseReceiver(final MyNotes_CourseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		String tag = AppState.getInstance().getNotesCourseKpointSuccess;

		// Each matched branch returns, so at most one action is handled per broadcast, and
		// unmatched actions are ignored.
		if (action.equals(tag)) {
			if (activity.noteGroups != null) {
				activity.noteGroups.clear();
			}
			if (activity.notesByGroup != null) {
				activity.notesByGroup.clear();
			}
			// Clearing notesByGroup makes later group taps fetch their notes again, since the
			// group click listener only sends a request when the entry is missing.
			activity.noteGroups = CourseKpointDao.getInstance().queryAll();
			activity.refreshAdapter();
			// 隐藏加载框
			ProgressHelper.dismissProgress();
			return;
		}

		tag = AppState.getInstance().getNotesCourseNotesSuccess;
		if (action.equals(tag)) {
			activity.loadGroupNotes();
			// selectedGroup was set by the group click before the request went out.
			activity.expandableList.expandGroup(activity.selectedGroup);
			ProgressHelper.dismissProgress();
			return;
		}

		tag = AppState.getInstance().deleteNotesSuccess;

		if (action.equals(tag)) {
			ProgressHelper.dismissProgress();
			Toast.makeText(activity, "笔记删除成功！重新刷新数据，请稍候.....",
					Toast.LENGTH_SHORT).show();

			activity.loadCourseNotes();
			return;
		}

		tag = AppState.getInstance().deleteNotesFailure;

		if (action.equals(tag)) {
			ProgressHelper.dismissProgress();
			Toast.makeText(activity, "笔记删除失败!可以重新删除", Toast.LENGTH_SHORT)
					.show();
			return;
		}

		tag = AppState.getInstance().changeNotesSuccess;

		if (action.equals(tag)) {
			Toast.makeText(activity, "修改笔记成功,重新刷新数据", Toast.LENGTH_SHORT).show();
			activity.loadCourseNotes();
			return;
		}
	}
}
