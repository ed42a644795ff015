/*
 * Closes TypeActivity when the view this listener is attached to is clicked.
 */
package com.selberel.pma.activity.mycourse;

import android.view.View;

class TypeBackClickListener implements View.OnClickListener {
    final TypeActivity activity;

    TypeBackClickListener(TypeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}
