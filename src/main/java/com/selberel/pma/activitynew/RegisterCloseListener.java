/*
 * Closes the register screen when the attached view is clicked, by finishing the activity it was
 * built with.
 */
package com.selberel.pma.activitynew;

import android.view.View;

class RegisterCloseListener
  implements View.OnClickListener
{
  final PMARegisterActivity activity;

  RegisterCloseListener(PMARegisterActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(View view)
  {
    this.activity.finish();
  }
}
