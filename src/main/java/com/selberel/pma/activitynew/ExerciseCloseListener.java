/*
 * Closes the exercise screen when the attached view is clicked, by finishing the activity it was
 * built with.
 */
package com.selberel.pma.activitynew;

import android.view.View;

class ExerciseCloseListener
  implements View.OnClickListener
{
  final PractiseLookExercisesActivity activity;

  ExerciseCloseListener(PractiseLookExercisesActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(View view)
  {
    this.activity.finish();
  }
}
