/*
 * Collects upload results into the detail activity's sourceAddrs by index and calls submitQuestion
 * once the final upload reports.
 */
package com.selberel.pma.activity.answerquestion;

import android.util.Log;

import com.selberel.pma.tools.FileUploader;

class DetailUploadListener implements FileUploader.UploadListener {
	
	final QuestionDetailAcitivity activity;
	
	DetailUploadListener(QuestionDetailAcitivity activity){
		this.activity = activity;
	}
	@Override
	public void onUploadResult(int index, String result, boolean success, boolean last) {

		Log.v("http_add_question", "getUrl："+result+" lastResult:"+last);
		if(success){
			activity.sourceAddrs[index] = result;
		}
		// A failed upload leaves its slot unchanged, yet the last callback still submits.
		if(last){
			activity.submitQuestion();
		}

	}


}
