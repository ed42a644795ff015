/*
 * Keeps the custom radio images of an OpenInvoiceActivity group in step with the checked button
 * and reports that button to onOptionChecked.
 */
package com.selberel.pma.activity.buy;

import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.selberel.pma.R;

class InvoiceRadioListener implements RadioGroup.OnCheckedChangeListener {

    final OpenInvoiceActivity activity;

    InvoiceRadioListener(OpenInvoiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        for (int i = 0; i < group.getChildCount(); i++) {
            // Every child must be a RadioButton or this cast throws. With checkedId -1 (group
            // cleared) no child matches, so all show rad_off and the activity is not told.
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
