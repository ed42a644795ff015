package com.selberel.pma.activitynew;

import android.view.View;

import com.selberel.pma.entity.EquestionBean;

/**
 * Sets "B" as this question's answer, replacing any earlier choice.
 */
class AnswerOptionBListener
  implements View.OnClickListener
{
  final PractiseLookExercisesActivity.ExerciseAdapter adapter;
  final EquestionBean question;

  AnswerOptionBListener(PractiseLookExercisesActivity.ExerciseAdapter paramExerciseAdapter, EquestionBean paramEquestionBean)
  {
    this.adapter = paramExerciseAdapter;
    this.question = paramEquestionBean;
  }

  @Override
  public void onClick(View paramView)
  {
    this.question.setMember_answer("B");
    // Redraws the list so the new choice shows.
    this.adapter.notifyDataSetChanged();
  }
}
