/*
 * Opens the reply screen for the question bound to this row, starting MyQuestionReplayActivity
 * from the fragment's host activity with the whole question bean.
 */
package com.selberel.pma.activity.mycourse;

import android.view.View;

import com.selberel.pma.entity.QuestionBean;

class QuestionReplyClickListener implements View.OnClickListener {
    final MyQuestionFragment.QuestionAdapter adapter;
    final QuestionBean question;

    QuestionReplyClickListener(MyQuestionFragment.QuestionAdapter adapter, QuestionBean question) {
        this.adapter = adapter;
        this.question = question;
    }

    @Override
    public void onClick(View v) {
        MyQuestionReplayActivity.start(this.adapter.fragment.getActivity(), this.question);
    }
}
