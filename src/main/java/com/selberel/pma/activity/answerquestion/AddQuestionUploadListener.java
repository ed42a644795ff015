/*
 * Collects upload results for the question's attachments into the activity's sourceAddrs and
 * triggers sending the question once the final upload reports.
 */
package com.selberel.pma.activity.answerquestion;

import android.util.Log;

import com.selberel.pma.tools.FileUploader;

/**添加问题图片上传监听
 */
class AddQuestionUploadListener implements FileUploader.UploadListener{

	final AskQuestionActivity activity;
	
	AddQuestionUploadListener(AskQuestionActivity activity){
		this.activity = activity;
	}
	@Override
	public void onUploadResult(int index, String result, boolean success, boolean last) {

		Log.v("http_add_question", "getUrl："+result+" lastResult:"+last);
		if(success){
			activity.sourceAddrs[index] = result;
		}
		// A failed upload leaves its slot unchanged, yet the last callback still sends the
		// request.
		if(last){
			activity.sendRequest();
		}

	}


}
