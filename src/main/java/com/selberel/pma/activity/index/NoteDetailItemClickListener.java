/*
 * Opens or plays a tapped media item of a note: photos open in LocalNotesZoomActivity, and audio
 * plays through the activity's media control.
 */
package com.selberel.pma.activity.index;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.selberel.pma.entity.NoteDataBean;

/** 多媒体列表项点击处理 */
class NoteDetailItemClickListener implements AdapterView.OnItemClickListener {
	final LocalNotesDetailsActivity activity;

	NoteDetailItemClickListener(LocalNotesDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// 播放媒体
		NoteDataBean noteData = activity.mediaList.get(position);
		if ("P".equals(noteData.getNd_type())) {// 照片
			Intent intent = new Intent(activity, LocalNotesZoomActivity.class);
			intent.putExtra("img_addr", noteData.getNd_addr());
			activity.startActivity(intent);
		} else {// 录音
			// Audio starts only when nothing is already playing, so taps during playback are
			// ignored. Entries of any other type do nothing.
			if ("A".equals(noteData.getNd_type()) && !activity.mediaControl.isPlaying()) {
				activity.mediaControl.startPlayer(noteData.getNd_addr());
			}
		}
	}
}
