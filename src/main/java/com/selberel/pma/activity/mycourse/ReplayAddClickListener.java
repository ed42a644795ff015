/*
 * Opens the add-reply screen for the question currently shown, passing only that question's id to
 * MyQuestionReplayAddActivity.start.
 */
package com.selberel.pma.activity.mycourse;

import android.view.View;

class ReplayAddClickListener implements View.OnClickListener {
    final MyQuestionReplayActivity activity;

    ReplayAddClickListener(MyQuestionReplayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        MyQuestionReplayAddActivity.start(this.activity, this.activity.question.getQues_id());
    }
}
