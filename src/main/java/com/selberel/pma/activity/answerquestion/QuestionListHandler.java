package com.selberel.pma.activity.answerquestion;

import android.os.Handler;
import android.os.Message;

/**
 * Runs the delayed list work on the main thread. 1 (pull refresh) requests the first page again;
 * 2 (footer) loads the next page. Other codes are ignored.
 */
class QuestionListHandler extends Handler {

	final QuestionListActivity activity;

	QuestionListHandler(QuestionListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 1:
			activity.pageIndex = 1;
			activity.requestList();
			break;
		case 2:
			activity.loadNextPage();
			break;
		}
	}
}
