/*
 * Click handler that finishes the MyCommentActivity it was built with, whichever view was clicked.
 */
package com.selberel.pma.activity.mycourse;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
    final MyCommentActivity activity;

    FinishClickListener(MyCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
