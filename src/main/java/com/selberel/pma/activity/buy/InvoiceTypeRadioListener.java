/*
 * Redraws every radio in an OpenInvoiceActivity group, giving rad_on to the checked one and
 * rad_off to the rest, and passes the checked one to onOptionChecked.
 */
package com.selberel.pma.activity.buy;

import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.selberel.pma.R;

class InvoiceTypeRadioListener implements RadioGroup.OnCheckedChangeListener {

    final OpenInvoiceActivity activity;

    InvoiceTypeRadioListener(OpenInvoiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        for (int i = 0; i < group.getChildCount(); i++) {
            // A child that is not a RadioButton makes this cast throw. When the check is cleared
            // (checkedId -1), no id matches and onOptionChecked is not called.
            RadioButton radio = (RadioButton) group.getChildAt(i);
            if (checkedId == radio.getId()) {
                radio.setButtonDrawable(R.drawable.rad_on);
                this.activity.onOptionChecked(group, radio);
            } else {
                radio.setButtonDrawable(R.drawable.rad_off);
            }
        }
    }
}
