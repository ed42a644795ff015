/*
 * Back-button handler that closes ExamListActivity by calling finish on it.
 */
package com.selberel.pma.activitynew;

import android.view.View;

class ExamBackClickListener implements View.OnClickListener{
    final ExamListActivity activity;
    ExamBackClickListener(ExamListActivity activity){this.activity = activity;}
    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
