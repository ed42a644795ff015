/*
 * Closes TestListActivity by calling finish when the close control is tapped.
 */
package com.selberel.pma.fragment;

import android.view.View;

class TestListCloseClickListener implements View.OnClickListener {
    final TestListActivity activity;

    TestListCloseClickListener(TestListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}
