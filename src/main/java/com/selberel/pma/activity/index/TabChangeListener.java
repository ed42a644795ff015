/*
 * Tab change hook for the home frame's bottom radio group. Each child button turns green if it is
 * the checked one and white otherwise.
 */
package com.selberel.pma.activity.index;

import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.selberel.pma.R;
import com.selberel.pma.adapter.FragmentTabSwitcher;

class TabChangeListener implements FragmentTabSwitcher.OnTabChangeListener{
    HPageFrameActivity activity;

    TabChangeListener(HPageFrameActivity activity) {
        this.activity = activity;
    }

    public void onTabChanged(RadioGroup group, int checkedId, int oldCheckedId) {
        // Every child is recoloured on each change, so the previous tab is reset without reading
        // oldCheckedId.
        for (int i = 0; i < group.getChildCount(); i++) {
            // Each child must be a RadioButton, or this cast throws.
            RadioButton radioButton = (RadioButton) group.getChildAt(i);
            if (checkedId == radioButton.getId()) {
                radioButton.setTextColor(activity.getResources().getColor(R.color.common_green));
            } else {
                radioButton.setTextColor(activity.getResources().getColor(R.color.white));
            }
        }
    }
}
