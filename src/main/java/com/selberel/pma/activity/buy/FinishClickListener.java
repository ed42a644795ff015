/*
 * Closes the MakeSurePayActivity it was built with when the attached view is clicked.
 */
package com.selberel.pma.activity.buy;

import android.view.View;

class FinishClickListener implements View.OnClickListener {

    final MakeSurePayActivity activity;

    FinishClickListener(MakeSurePayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
