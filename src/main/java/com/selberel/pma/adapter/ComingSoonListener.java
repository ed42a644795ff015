/*
 * Click handler for features that are not open yet: each click shows a fixed not-yet-available
 * toast on the adapter's activity and does nothing else.
 */
package com.selberel.pma.adapter;

import android.view.View;

import com.selberel.pma.config.AppUtils;

class ComingSoonListener implements View.OnClickListener {
    final ExerciseAdapter2 adapter;

    ComingSoonListener(ExerciseAdapter2 adapter) {
        this.adapter = adapter;
    }

    public void onClick(View view) {
        AppUtils.showToast(this.adapter.activity, "暂未开放");
    }
}
