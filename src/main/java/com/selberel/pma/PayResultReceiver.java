/*
 * Receives the submission-result broadcast for LocalPayActivity. It closes the progress indicator
 * and shows a short toast chosen by the boolean extra "data", which counts as false when absent.
 */
package com.selberel.pma;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.selberel.pma.config.AppState;
import com.selberel.pma.view.ProgressHelper;

class PayResultReceiver extends BroadcastReceiver {
    final LocalPayActivity activity;

    PayResultReceiver(LocalPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The progress indicator is dismissed for any received action, before the action is
        // checked.
        ProgressHelper.dismissProgress();
        if (intent.getAction().equals(AppState.getInstance().submitSuccess)) {
            // 判断是否返回成功
            if (intent.getBooleanExtra("data", false)) {
                Toast.makeText(activity, "", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(activity, "",
                        Toast.LENGTH_SHORT).show();
            }
        }
    }
}
