/*
 * Keeps LocalPayActivity.checkedRadio pointing at the radio button now checked in the group, so
 * PayClickListener can read the chosen payment type.
 */
package com.selberel.pma;

import android.widget.RadioButton;
import android.widget.RadioGroup;

class PayTypeChangeListener implements RadioGroup.OnCheckedChangeListener {
    final LocalPayActivity activity;

    PayTypeChangeListener(final LocalPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {

        int radioButtonId = group.getCheckedRadioButtonId();
        // 根据ID获取RadioButton的实例
        this.activity.checkedRadio = (RadioButton) this.activity.findViewById(radioButtonId);
    }
}
