/*
 * Handles question broadcasts for the detail screen by matching the action against names held in
 * AppState. One action reloads the question, while the edit and delete results show a toast and
 * close the screen.
 */
package com.selberel.pma.activity.answerquestion;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.selberel.pma.config.AppState;
import com.selberel.pma.view.ToastHelper;
import com.selberel.pma.view.ProgressHelper;

class QuestionActionReceiver extends BroadcastReceiver {
	
	final QuestionDetailAcitivity activity;
	
	QuestionActionReceiver(QuestionDetailAcitivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// The progress dialog is dismissed for every broadcast this receiver gets, before the
		// action is checked, so even an unmatched action ends the wait.
		ProgressHelper.dismissProgress();
		String action = intent.getAction();
		if (action.equals(AppState.getInstance().oneFlagB)) {
			activity.showQuestion();
		} else if (action.equals(AppState.getInstance().changeQuestion)) {
			ToastHelper.showToast(activity, "修改成功");
			activity.finish();
		} else if (action.equals(AppState.getInstance().deleteQuestionSuccess)) {
			ToastHelper.showToast(activity, "删除问题成功");
			activity.finish();
		}
	}
}
