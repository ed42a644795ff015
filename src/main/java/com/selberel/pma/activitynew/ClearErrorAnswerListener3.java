/*
 * Clears one wrong question's answer: it looks the bean up by index in the activity's questions
 * list, blanks its member answer, then refreshes the adapter.
 */
package com.selberel.pma.activitynew;

import android.view.View;

import com.selberel.pma.entity.WrongQuestionBean;

// WrongQuestionAdapter
class ClearErrorAnswerListener3 implements View.OnClickListener {
    final LookErrorBookActivity.WrongQuestionAdapter adapter;
    /**
     * Looked up when clicked, so the index must still be valid if the list has changed since the
     * row was bound.
     */
    final int position;

    ClearErrorAnswerListener3(LookErrorBookActivity.WrongQuestionAdapter adapter, int position) {
	this.adapter = adapter;
	this.position = position;
    }

    @Override
    public void onClick(View v) {
	WrongQuestionBean bean = adapter.activity.questions.get(position);
	bean.setMember_answer("");
	adapter.notifyDataSetChanged();
    }
}
