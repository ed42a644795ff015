/*
 * Keeps the rad_on and rad_off images of a MakeSurePayActivity radio group in line with the
 * checked button and hands that button to onPayTypeChecked.
 */
package com.selberel.pma.activity.buy;

import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.selberel.pma.R;

class PayChannelCheckedListener implements RadioGroup.OnCheckedChangeListener {

    final MakeSurePayActivity activity;

    PayChannelCheckedListener(MakeSurePayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        for (int i = 0; i < group.getChildCount(); i++) {
            // Children are cast without a check, so the group may hold only RadioButtons. A
            // cleared group (checkedId -1) matches none and skips onPayTypeChecked.
            RadioButton radio = (RadioButton) group.getChildAt(i);
            if (checkedId == radio.getId()) {
                radio.setButtonDrawable(R.drawable.rad_on);
                this.activity.onPayTypeChecked(group, radio);
            } else {
                radio.setButtonDrawable(R.drawable.rad_off);
            }
        }
    }
}
