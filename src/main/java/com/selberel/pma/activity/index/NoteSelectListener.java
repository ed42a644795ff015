/*
 * Routes a tap on a new note's media grid. The position is stored as selectedIndex first, so a
 * later pick or delete acts on that slot. An empty slot opens the media type dialog, and a filled
 * one opens the delete dialog.
 */
package com.selberel.pma.activity.index;

import android.view.View;
import android.widget.AdapterView;

import com.selberel.pma.entity.NoteDataBean;

/** 笔记列表点击事件 */
class NoteSelectListener implements AdapterView.OnItemClickListener {
	final LocalNotesDetails_addActivity activity;

	NoteSelectListener(LocalNotesDetails_addActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.selectedIndex = position;
		NoteDataBean bean = activity.mediaList.get(position);
		if (bean.isNullData()) {// 空数据
			activity.showPickTypeDialog();
		} else {// 删除
			activity.showDeleteMediaDialog();
		}

	}

}
