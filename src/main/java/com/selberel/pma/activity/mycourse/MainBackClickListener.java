/*
 * Closes MyQuestionMainActivity when the view this listener is attached to is clicked.
 */
package com.selberel.pma.activity.mycourse;

import android.view.View;

class MainBackClickListener implements View.OnClickListener {
    final MyQuestionMainActivity activity;

    MainBackClickListener(MyQuestionMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}
