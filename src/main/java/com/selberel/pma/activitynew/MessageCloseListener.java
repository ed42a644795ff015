/*
 * Closes the message screen when the attached view is clicked, by finishing its activity.
 */
package com.selberel.pma.activitynew;

import android.view.View;

class MessageCloseListener
  implements View.OnClickListener
{
  final PMAMessageActivity activity;

  MessageCloseListener(PMAMessageActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(View view)
  {
    this.activity.finish();
  }
}
