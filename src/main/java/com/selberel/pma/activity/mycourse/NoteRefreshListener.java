/*
 * Turns list pulls into note loads and sets selectedIndex to tell NoteResponseReceiver how to use
 * the reply. A pull-down sets 0, so the reply replaces the list from page 1; a pull-up sets 1, so
 * the next page is appended.
 */
package com.selberel.pma.activity.mycourse;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

// 下拉刷新列表
class NoteRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
	final MyNoteActivity activity;

	NoteRefreshListener(MyNoteActivity outer) {
		this.activity = outer;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		activity.notes.clear();
		activity.curPage = 1;
		activity.selectedIndex = 0;
		activity.loadNotes(activity.courseId, activity.searchEdit.getText().toString(), activity.curPage);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		// From page 2, a pull-up requests page 3, and its notes are added after the existing ones.
		activity.curPage++;
		activity.selectedIndex = 1;
		activity.loadNotes(activity.courseId, activity.searchEdit.getText().toString(), activity.curPage);
	}
}
