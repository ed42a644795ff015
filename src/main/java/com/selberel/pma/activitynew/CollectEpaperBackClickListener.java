/*
 * Closes the collected-paper list screen when its back control is pressed.
 */
package com.selberel.pma.activitynew;

import android.view.View;

class CollectEpaperBackClickListener implements View.OnClickListener {
    final CollectEpaperListActivity activity;

    CollectEpaperBackClickListener(CollectEpaperListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
