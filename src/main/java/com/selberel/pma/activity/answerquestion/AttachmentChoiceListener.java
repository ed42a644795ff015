/*
 * Turns the attachment dialog's choice into an activity launch whose result comes back to
 * QuestionDetailAcitivity under one of its request codes. Item 0 opens the camera, item 1 opens an
 * image picker and item 2 opens the in-app recorder; any other index does nothing.
 */
package com.selberel.pma.activity.answerquestion;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.MediaStore;

import com.selberel.pma.activity.index.LocalNotesRecorder;
import com.selberel.pma.config.AppState;
import com.selberel.pma.tools.CommonUtils;

class AttachmentChoiceListener implements DialogInterface.OnClickListener {
	
	final QuestionDetailAcitivity activity;
	
	AttachmentChoiceListener(QuestionDetailAcitivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (which == 0) {
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			activity.startActivityForResult(intent, QuestionDetailAcitivity.REQUEST_CAPTURE);
		} else if (which == 1) {
			Intent intent = new Intent();
			intent.setAction(Intent.ACTION_GET_CONTENT);
			intent.setType("image/*");
			activity.startActivityForResult(intent, QuestionDetailAcitivity.REQUEST_PICK_IMAGE);
		} else if (which == 2) {
			// The recorder is told where to write. The timestamped .amr name is appended straight
			// onto questionAudioDir, so that directory string needs a trailing separator for the
			// file to land inside it.
			String audioName = CommonUtils.timestampedName(".amr");
			String audioPath = AppState.getInstance().questionAudioDir + audioName;
			Intent intent = new Intent(activity, LocalNotesRecorder.class);
			intent.putExtra("filepath", audioPath);
			activity.startActivityForResult(intent, QuestionDetailAcitivity.REQUEST_AUDIO);
		}
	}
}
