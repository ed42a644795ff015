/*
 * Records "B" as the member's answer on the bound question when its option is clicked, then
 * refreshes the exercise list.
 */
package com.selberel.pma.activitynew;

import android.view.View;

import com.selberel.pma.entity.EquestionBean;

class AnswerOptionBListener
  implements View.OnClickListener
{
  final PractiseLookExercisesActivity.ExerciseAdapter adapter;
  final EquestionBean question;

  AnswerOptionBListener(PractiseLookExercisesActivity.ExerciseAdapter adapter, EquestionBean question)
  {
    this.adapter = adapter;
    this.question = question;
  }

  @Override
  public void onClick(View view)
  {
    this.question.setMember_answer("B");
    // Redraws the rows so the new choice shows at once.
    this.adapter.notifyDataSetChanged();
  }
}
