/*
 * Reacts to broadcasts after a question is submitted: it closes the progress dialog, then on the
 * oneFlagB action shows a success toast and finishes the activity, and on any other action shows a
 * failure toast.
 */
package com.selberel.pma.activity.answerquestion;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.selberel.pma.config.AppState;
import com.selberel.pma.config.AppUtils;
import com.selberel.pma.view.ProgressHelper;

class AskQuestionReceiver extends BroadcastReceiver{

	final AskQuestionActivity activity;
	
	AskQuestionReceiver(AskQuestionActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onReceive(Context arg0, Intent intent) {

		try {
			ProgressHelper.dismissProgress();
			String action = intent.getAction();

			// zeroFlagC gets the "request failed" message; every other action, including
			// unexpected ones, falls through to "operation failed".
			if (action.equals(AppState.getInstance().oneFlagB)) {

				AppUtils.showToast(activity, "问题添加成功");
				activity.finish();

			} else if (action.equals(AppState.getInstance().zeroFlagC)) {

				AppUtils.showToast(activity, "请求失败");
			}
			else{
				AppUtils.showToast(activity, "操作失败");
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
