package com.selberel.pma.activity.answerquestion;

import android.os.Handler;
import android.os.Message;

/**
 * Runs the delayed list work on the main thread. 1 (pull refresh) requests the first page again;
 * 2 (footer) loads the next page. Other codes are ignored.
 */
class QuestionHandler extends Handler {

    final MyQuestionListActivity activity;

    QuestionHandler(MyQuestionListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 1:
                activity.currentPage = 1;
                activity.loadQuestions();
                break;
            case 2:
                activity.loadMoreQuestions();
                break;
        }
    }
}
