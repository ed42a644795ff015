/*
 * Click handler that calls finish on the CollectVideoListActivity it was built with.
 */
package com.selberel.pma.activitynew;

import android.view.View;

class FinishClickListener implements View.OnClickListener{
    private final CollectVideoListActivity activity;
    FinishClickListener(CollectVideoListActivity activity){this.activity=activity;}
    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
