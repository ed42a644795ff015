/*
 * Reacts to the outcome of submitting feedback from OpinionActivity. On success it hides the
 * progress dialog, shows a toast and closes the screen. On failure it hides the progress dialog
 * and shows a toast asking for a resubmit, leaving the screen open so the user can retry. Any
 * other action is ignored.
 */
package com.selberel.pma.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.selberel.pma.config.AppState;
import com.selberel.pma.view.ProgressHelper;

class OpinionResultReceiver extends BroadcastReceiver {
    final OpinionActivity activity;

    OpinionResultReceiver(OpinionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (action.equals(AppState.getInstance().commitOpinionSuccess)) {
            ProgressHelper.dismissProgress();
            Toast.makeText(activity, "提交意见建议成功", Toast.LENGTH_SHORT).show();
            activity.finish();
        } else {
            if (action.equals(AppState.getInstance().commitOpinionFalse)) {
                ProgressHelper.dismissProgress();
                Toast.makeText(activity, "提交意见建议失败,请重新提交", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
