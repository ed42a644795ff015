package com.selberel.pma.activity.answerquestion;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.MediaStore;

import com.selberel.pma.activity.index.LocalNotesRecorder;
import com.selberel.pma.config.AppState;
import com.selberel.pma.tools.CommonUtils;

/**添加附件对话框监听
 */
class AttachmentDialogListener implements DialogInterface.OnClickListener {

	final AskQuestionActivity activity;
	
	AttachmentDialogListener(AskQuestionActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface arg0, int which) {

		if (which == 0){
			Intent takePictureintent = new Intent(
					MediaStore.ACTION_IMAGE_CAPTURE);
			activity.startActivityForResult(takePictureintent, AskQuestionActivity.CAMERA_REQUEST_CODE);
		}
		else if (which == 1){
			Intent i = new Intent();
			i.setAction(Intent.ACTION_GET_CONTENT);
			i.setType("image/*");

			activity.startActivityForResult(i, AskQuestionActivity.GALLERY_REQUEST_CODE);
		}
		// 启动录音器
		else if (which == 2) {
			// The target path is the audio directory string joined directly to a timestamped .amr
			// name with no separator added, so the directory value has to end with one.
			String audioName = CommonUtils.timestampedName(".amr");
			String audioPath = AppState.getInstance().questionAudioDir;
			Intent intent = new Intent(activity, LocalNotesRecorder.class);
			intent.putExtra("filepath", audioPath + audioName);
			activity.startActivityForResult(intent, AskQuestionActivity.RECORD_REQUEST_CODE);
		}
	}
	

}
