/*
 * Closes MyQuestionReplayActivity when the view this listener is attached to is clicked.
 */
package com.selberel.pma.activity.mycourse;

import android.view.View;

class ReplayBackClickListener implements View.OnClickListener {
    final MyQuestionReplayActivity activity;

    ReplayBackClickListener(MyQuestionReplayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}
