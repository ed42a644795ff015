/*
 * Opens the question detail screen for the tapped row, passing its ques_id and member_id as
 * extras; nothing happens while no adapter is set.
 */
package com.selberel.pma.activity.answerquestion;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.selberel.pma.entity.QuestionBean;

class QuestionItemClickListener implements AdapterView.OnItemClickListener {

	final QuestionListActivity activity;
	
	QuestionItemClickListener(QuestionListActivity activity){
		this.activity = activity;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		if (activity.adapter != null) {
			// The list position is shifted down by one before reading the adapter, so tapping
			// position 1 reads item 0.
			QuestionBean questionBean = (QuestionBean) activity.adapter
					.getItem(position - 1);

			Intent addQuestion = new Intent(activity,
					QuestionDetailAcitivity.class);
			addQuestion.putExtra("ques_id", questionBean.getQues_id());
			addQuestion.putExtra("member_id", questionBean.getMember_id());
			activity.startActivity(addQuestion);

		}

	}

}
