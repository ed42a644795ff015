/*
 * Closes MyQuestionReplayAddActivity when the view this listener is attached to is clicked.
 */
package com.selberel.pma.activity.mycourse;

import android.view.View;

class AddBackClickListener implements View.OnClickListener {
    final MyQuestionReplayAddActivity activity;

    AddBackClickListener(MyQuestionReplayAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}
