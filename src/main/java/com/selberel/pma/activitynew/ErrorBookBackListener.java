/*
 * Back-button handler that closes LookErrorBookActivity by calling finish on it.
 */
package com.selberel.pma.activitynew;

import android.view.View;

class ErrorBookBackListener implements View.OnClickListener{
    final LookErrorBookActivity activity;
    ErrorBookBackListener(LookErrorBookActivity activity){
        this.activity=activity;
    }
    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
