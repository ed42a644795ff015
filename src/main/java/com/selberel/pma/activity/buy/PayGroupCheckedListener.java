/*
 * For a MakeSurePayActivity radio group, marks the checked button with rad_on and every other with
 * rad_off, and reports the checked one through onPayTypeChecked.
 */
package com.selberel.pma.activity.buy;

import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.selberel.pma.R;

class PayGroupCheckedListener implements RadioGroup.OnCheckedChangeListener {

    final MakeSurePayActivity activity;

    PayGroupCheckedListener(MakeSurePayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        for (int i = 0; i < group.getChildCount(); i++) {
            // The loop assumes RadioButton children. If no id matches, as when a cleared check
            // gives -1, all are drawn off and onPayTypeChecked is not called.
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
