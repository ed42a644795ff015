/*
 * Click handler that resets the bound question's member answer to an empty string, then refreshes
 * the question adapter so the change is visible.
 */
package com.selberel.pma.activitynew;

import android.view.View;

import com.selberel.pma.entity.EquestionBean;

// QuestionAdapter
class ClearExerciseAnswerListener4 implements View.OnClickListener {
    final LookExercisesActivity.QuestionAdapter adapter;
    final EquestionBean question;

    ClearExerciseAnswerListener4(LookExercisesActivity.QuestionAdapter adapter, EquestionBean question) {
	this.adapter = adapter;
	this.question = question;
    }

    @Override
    public void onClick(View v) {
		question.setMember_answer("");
		adapter.notifyDataSetChanged();
    }
}
