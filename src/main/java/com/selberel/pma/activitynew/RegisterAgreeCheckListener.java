package com.selberel.pma.activitynew;

import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.selberel.pma.R;

/**
 * Keeps the custom radio drawables in step with the checked button and mirrors the choice into
 * ispmp.
 */
class RegisterAgreeCheckListener
  implements RadioGroup.OnCheckedChangeListener
{
  final PMARegisterActivity activity;

  RegisterAgreeCheckListener(PMARegisterActivity argPMARegisterActivity)
  {
    this.activity = argPMARegisterActivity;
  }

  @Override
  public void onCheckedChanged(RadioGroup paramRadioGroup, int paramInt)
  {
    // Every child is cast to RadioButton, so the group must hold only RadioButtons.
    for (int i = 0; i < paramRadioGroup.getChildCount(); i++)
    {
      RadioButton localRadioButton = (RadioButton)paramRadioGroup.getChildAt(i);
      if (paramInt == localRadioButton.getId())
      {
        localRadioButton.setButtonDrawable(R.drawable.rad_on);
        localRadioButton.setChecked(true);
      }
      else
      {
        localRadioButton.setButtonDrawable(R.drawable.rad_off);
        localRadioButton.setChecked(false);
      }
    }
    // ispmp becomes "Y" only when the yes button is checked. Any other state gives "N".
    if (this.activity.ispmpYesButton.isChecked())
    {
      this.activity.ispmp = "Y";
      return;
    }
    this.activity.ispmp = "N";
  }
}
