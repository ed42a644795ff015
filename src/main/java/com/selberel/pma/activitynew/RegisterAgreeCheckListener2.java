/*
 * Keeps a radio group's button icons in step with the checked button and stores the answer as "Y"
 * or "N" on the registration activity's ispmp field.
 */
package com.selberel.pma.activitynew;

import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.selberel.pma.R;

/** 注册信息 PMP 认证 */
class RegisterAgreeCheckListener2 implements RadioGroup.OnCheckedChangeListener {
    final ZHYRegisterActivity activity;

    RegisterAgreeCheckListener2(ZHYRegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Every child is cast to RadioButton, so the group must hold only radio buttons.
        for (int i = 0; i < group.getChildCount(); i++) {
            RadioButton rb = (RadioButton) group.getChildAt(i);
            if (checkedId == rb.getId()) {
                rb.setButtonDrawable(R.drawable.rad_on);
            } else {
                rb.setButtonDrawable(R.drawable.rad_off);
            }
            // Each button's checked state is set to match the checked id, so only the button with
            // that id stays checked.
            rb.setChecked(checkedId == rb.getId());
        }
        // ispmp becomes "Y" only when ispmpYes is checked; any other choice gives "N".
        if (activity.ispmpYes.isChecked()) {
            activity.ispmp = "Y";
        } else {
            activity.ispmp = "N";
        }
    }
}
