/*
 * Delete button handler for one question row. It hands the question's id to the fragment's
 * showDeleteDialog through the adapter, so this listener sends no request itself.
 */
package com.selberel.pma.activity.mycourse;

import android.view.View;

import com.selberel.pma.entity.QuestionBean;

class QuestionDeleteClickListener implements View.OnClickListener {
    final MyQuestionFragment.QuestionAdapter adapter;
    final QuestionBean question;

    QuestionDeleteClickListener(MyQuestionFragment.QuestionAdapter adapter, QuestionBean question) {
        this.adapter = adapter;
        this.question = question;
    }

    @Override
    public void onClick(View v) {
        this.adapter.fragment.showDeleteDialog(this.question.getQues_id());
    }
}
