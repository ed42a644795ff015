/*
 * Starts audio input for the question screen from a two-item dialog. Item 0 opens the system sound
 * recorder under REQUEST_AUDIO, and item 1 asks for an existing AMR file.
 */
package com.selberel.pma.activity.answerquestion;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.MediaStore.Audio.Media;

class AudioChoiceListener implements DialogInterface.OnClickListener {
	
	final QuestionDetailAcitivity activity;
	
	AudioChoiceListener(QuestionDetailAcitivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (which == 0) {
			Intent intent = new Intent(Media.RECORD_SOUND_ACTION);
			activity.startActivityForResult(intent, QuestionDetailAcitivity.REQUEST_AUDIO);
		} else if (which == 1) {
			Intent intent = new Intent();
			intent.setType("audio/amr");
			intent.setAction(Intent.ACTION_GET_CONTENT);
			// The pick result returns under request code 1001 rather than one of the activity's
			// named constants, so the result handler must check that number.
			activity.startActivityForResult(intent, 1001);
		}
	}
}
