/*
 * Keeps the radio group's drawables and checked states in step with the chosen button, and records
 * the choice as "Y" or "N" in the activity's ispmp field.
 */
package com.selberel.pma.activitynew;

import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.selberel.pma.R;

class RegisterAgreeCheckListener
  implements RadioGroup.OnCheckedChangeListener
{
  final PMARegisterActivity activity;

  RegisterAgreeCheckListener(PMARegisterActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onCheckedChanged(RadioGroup group, int checkedId)
  {
    // Each child is cast to RadioButton, so the group must hold only radio buttons.
    for (int i = 0; i < group.getChildCount(); i++)
    {
      RadioButton radioButton = (RadioButton)group.getChildAt(i);
      if (checkedId == radioButton.getId())
      {
        radioButton.setButtonDrawable(R.drawable.rad_on);
        radioButton.setChecked(true);
      }
      else
      {
        radioButton.setButtonDrawable(R.drawable.rad_off);
        radioButton.setChecked(false);
      }
    }
    // Only the yes button decides the value, and any other choice gives "N".
    if (this.activity.ispmpYesButton.isChecked())
    {
      this.activity.ispmp = "Y";
      return;
    }
    this.activity.ispmp = "N";
  }
}
