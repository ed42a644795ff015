package com.selberel.pma.activitynew;

import android.view.View;

/**
 * Close button handler. It finishes the register screen without submitting anything.
 */
class RegisterCloseListener
  implements View.OnClickListener
{
  final PMARegisterActivity activity;

  RegisterCloseListener(PMARegisterActivity argPMARegisterActivity)
  {
    this.activity = argPMARegisterActivity;
  }

  @Override
  public void onClick(View paramView)
  {
    this.activity.finish();
  }
}
