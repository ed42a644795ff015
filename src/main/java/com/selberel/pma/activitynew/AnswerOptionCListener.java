package com.selberel.pma.activitynew;

import android.view.View;

import com.selberel.pma.entity.EquestionBean;

/**
 * Sets "C" as this question's answer, replacing any earlier choice.
 */
class AnswerOptionCListener
  implements View.OnClickListener
{
  final PractiseLookExercisesActivity.ExerciseAdapter adapter;
  final EquestionBean question;

  AnswerOptionCListener(PractiseLookExercisesActivity.ExerciseAdapter paramExerciseAdapter, EquestionBean paramEquestionBean)
  {
    this.adapter = paramExerciseAdapter;
    this.question = paramEquestionBean;
  }

  @Override
  public void onClick(View paramView)
  {
    this.question.setMember_answer("C");
    // Redraws the list so the new choice shows.
    this.adapter.notifyDataSetChanged();
  }
}
