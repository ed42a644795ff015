/*
 * Closes MyScoreActivity when the view this listener is attached to is clicked.
 */
package com.selberel.pma.activity.mycourse;

import android.view.View;

class ScoreBackClickListener implements View.OnClickListener {
    final MyScoreActivity activity;

    ScoreBackClickListener(MyScoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}
