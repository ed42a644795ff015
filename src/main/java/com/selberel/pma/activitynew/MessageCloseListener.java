package com.selberel.pma.activitynew;

import android.view.View;

/**
 * Close button handler. It finishes the message screen and does nothing else.
 */
class MessageCloseListener
  implements View.OnClickListener
{
  final PMAMessageActivity activity;

  MessageCloseListener(PMAMessageActivity argPMAMessageActivity)
  {
    this.activity = argPMAMessageActivity;
  }

  @Override
  public void onClick(View paramView)
  {
    this.activity.finish();
  }
}
