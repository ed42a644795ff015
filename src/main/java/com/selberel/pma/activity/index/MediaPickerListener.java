/*
 * Starts the media source the user picks for a new note's empty slot: the camera, the image picker
 * or the in-app recorder. Each is started with its own request code so the result can be routed.
 */
package com.selberel.pma.activity.index;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.MediaStore;

import com.selberel.pma.tools.AlertInfoDialog;
import com.selberel.pma.tools.CommonUtils;

class MediaPickerListener implements AlertInfoDialog.SingleClickListener {
	final LocalNotesDetails_addActivity activity;

	MediaPickerListener(LocalNotesDetails_addActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSingleClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		if (which == 0) {
			// 拍照获得图片
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			// The codes 8088, 5000 and 6000 match those checked in
			// LocalNotesDetails_modifyActivity.onActivityResult.
			activity.startActivityForResult(intent, 8088);
		} else if (which == 1) {
			// 从相册中获得图片
			Intent intent = new Intent();
			intent.setAction(Intent.ACTION_GET_CONTENT);
			intent.setType("image/*");
			activity.startActivityForResult(intent, 5000);
		} else if (which == 2) {
			// 录音
			String fileName;
			fileName = CommonUtils.timestampedName(".amr");
			// The recording goes into the note's own media folder under a timestamped .amr name,
			// so deleting that folder removes it too.
			String folder = activity.appConfig.storageRoot + activity.appConfig.noteDetailsDir + activity.noteId + "/";
			Intent intent = new Intent(activity, LocalNotesRecorder.class);
			intent.putExtra("filepath", folder + fileName);
			activity.startActivityForResult(intent, 6000);
		}
	}
}
