/*
 * Handles the audition exercise button that tallies answers and filters the list. Every click
 * compares each question's answer with the member's answer and writes both counts. The first click
 * only sets answerShown and clears the button text. Later clicks hide the button and replace the
 * activity's questions with the mismatched ones. In both cases the list is then refreshed and
 * scrolled to the top when it is non-empty.
 */
package com.selberel.pma.activitynew;

import android.view.View;

import com.selberel.pma.entity.EquestionBean;

import java.util.ArrayList;
import java.util.List;

//试听练习界面 统计对错并显示答案、只看错题的按钮
class ShowWrongAnswersClickListener implements View.OnClickListener {
    final AuditionExerciseActivity activity;

    @Override
    public void onClick(View v) {
        List<EquestionBean> wrongAnswers = new ArrayList<EquestionBean>();
        int noAnswer = 0;
        int hasAnswer = 0;
        for(int i = 0; i < this.activity.questions.size(); i++) {
            EquestionBean question = this.activity.questions.get(i);
            // Mismatches are counted into noAnswer and matches into hasAnswer. For example, 5
            // questions with 2 mismatches show 3 and 2.
            if(!question.getEques_answer().equals(question.getMember_answer())) {
                wrongAnswers.add(question);
                noAnswer++;
            }else {
                hasAnswer++;
            }
        }

        this.activity.hasAnswerText.setText(hasAnswer+"");
        this.activity.noAnswerText.setText(noAnswer+"");
        if(!this.activity.answerShown) {
            this.activity.answerShown = true;
            this.activity.showAnswerText.setText("");
        }else {
            this.activity.showAnswerText.setVisibility(View.INVISIBLE);
            this.activity.questions = wrongAnswers;
        }

        this.activity.adapter.notifyDataSetChanged();
        if(this.activity.questions.size() > 0) {
            this.activity.listView.setSelection(0);
        }
    }


	ShowWrongAnswersClickListener(AuditionExerciseActivity auditionExerciseActivity) {
		activity = auditionExerciseActivity;
	}
}
