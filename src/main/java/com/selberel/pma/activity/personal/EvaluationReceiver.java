/*
 * Broadcast receiver bound to one EvaluationActivity. When the action equals AppState's
 * addEvaluationSuccess action, it dismisses the shared progress dialog, shows a success toast and
 * finishes that activity.
 */
package com.selberel.pma.activity.personal;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.selberel.pma.config.AppState;
import com.selberel.pma.view.ProgressHelper;

class EvaluationReceiver extends BroadcastReceiver
{

    final EvaluationActivity activity;

    EvaluationReceiver(EvaluationActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent)
    {
        // Any other action delivered here is ignored.
        if (intent.getAction().equals(
                AppState.getInstance().addEvaluationSuccess))
        {
            ProgressHelper.dismissProgress();
            Toast.makeText(activity, "添加评论成功！", Toast.LENGTH_SHORT).show();
            activity.finish();
        }
    }
}
