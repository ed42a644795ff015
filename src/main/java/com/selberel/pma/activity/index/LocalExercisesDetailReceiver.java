/*
 * Closes the progress indicator on every broadcast it receives, then asks the owning detail
 * activity to redraw, but only when the action equals AppState's localExercisesDetail name; any
 * other action only closes the indicator.
 */
package com.selberel.pma.activity.index;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.selberel.pma.config.AppState;
import com.selberel.pma.view.ProgressHelper;

/**
 * 广播处理
 */
class LocalExercisesDetailReceiver extends BroadcastReceiver {
    final LocalExercisesDetailActivity activity;

    LocalExercisesDetailReceiver(LocalExercisesDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        ProgressHelper.dismissProgress();
        String action = intent.getAction();
        if (action.equals(AppState.getInstance().localExercisesDetail)) {
            activity.refreshView();
        }
    }
}
