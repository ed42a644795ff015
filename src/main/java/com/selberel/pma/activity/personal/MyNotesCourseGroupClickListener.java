/*
 * Handles a tap on a kpoint group in the notes list by recording that group as the current query.
 * If notesByGroup has no notes for the group, it builds a NoteListBean from the group's plan,
 * course and kpoint, starts request 10067 and shows the progress dialog. MyNotesCourseReceiver
 * finishes the flow when the notes arrive.
 */
package com.selberel.pma.activity.personal;

import android.view.View;
import android.widget.ExpandableListView;

import com.selberel.pma.config.AppState;
import com.selberel.pma.entity.NoteListBean;
import com.selberel.pma.tools.RequestTask;
import com.selberel.pma.view.ProgressHelper;

class MyNotesCourseGroupClickListener implements ExpandableListView.OnGroupClickListener {

	final MyNotes_CourseActivity activity;

	MyNotesCourseGroupClickListener(final MyNotes_CourseActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onGroupClick(ExpandableListView parent, View v,
			int groupPosition, long id) {
		// noteQueryKey holds the clicked kpoint and is the key into notesByGroup.
		// MyNotesCourseReceiver reads selectedGroup to expand this group when its notes arrive.
		AppState.getInstance().noteQueryKey = activity.noteGroups.get(
				groupPosition).getKpoint();
		activity.selectedGroup = groupPosition;

		// A present entry means the notes were already fetched, so no request is sent.
		if (activity.notesByGroup.get(AppState.getInstance().noteQueryKey) == null) {
			// 以下是请求笔记的项目
			NoteListBean bean = new NoteListBean();
			bean.setStudy_plan_id(activity.noteGroups.get(groupPosition)
					.getStudy_plan_id());
			bean.setCourse_id(activity.noteGroups.get(groupPosition)
					.getCourse_id());
			bean.setKpoint(activity.noteGroups.get(groupPosition).getKpoint());

			new RequestTask(activity, 10067, bean);
			ProgressHelper.showProgress(AppState.getInstance().concatLoadingMsg,
					activity);
		}

		// Returning false lets ExpandableListView run its default expand or collapse for the
		// group.
		return false;
	}
}
