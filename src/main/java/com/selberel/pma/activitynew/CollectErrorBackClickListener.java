/*
 * Closes the collected-error question screen when its back control is pressed.
 */
package com.selberel.pma.activitynew;

import android.view.View;

/** 取消 事件 */
class CollectErrorBackClickListener implements View.OnClickListener {
    final CollectErrorEquestionActivity activity;

    CollectErrorBackClickListener(CollectErrorEquestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
