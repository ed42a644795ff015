/*
 * Closes the setup screen by finishing SetupActivity when the attached view is clicked.
 */
package com.selberel.pma.activity;

import android.view.View;

class SetupCloseClickListener implements View.OnClickListener {
    final SetupActivity activity;

    SetupCloseClickListener(SetupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();

    }
}
