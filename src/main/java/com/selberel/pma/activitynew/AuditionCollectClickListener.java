/*
 * Answers a press on the collect control with a short toast telling the trial user that collecting
 * is not allowed.
 */
package com.selberel.pma.activitynew;

import android.view.View;
import android.widget.Toast;

/** 点击 的 收藏 事件 */

class AuditionCollectClickListener implements View.OnClickListener {
    final AuditionExerciseActivity.ExerciseAdapter adapter;

    AuditionCollectClickListener(AuditionExerciseActivity.ExerciseAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // Nothing is saved or sent here; the activity is used only as the toast's context.
        Toast.makeText(adapter.activity,
                "您是试听用户无法收藏", Toast.LENGTH_SHORT).show();
    }
}
