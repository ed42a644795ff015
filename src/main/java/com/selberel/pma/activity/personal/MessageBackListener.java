/*
 * Finishes MessageActivity on the back button in both branches. The homePageOpened flag decides
 * only whether HPageFrameActivity is started as well.
 */
package com.selberel.pma.activity.personal;

import android.content.Intent;
import android.view.View;

import com.selberel.pma.activity.index.HPageFrameActivity;
import com.selberel.pma.config.AppState;

class MessageBackListener implements View.OnClickListener{
    final MessageActivity activity;

    MessageBackListener(MessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // 首页已打开时直接返回,否则返回后打开首页
        if (AppState.getInstance().homePageOpened) {
            activity.finish();
        } else {
            activity.finish();
            // startActivity still works after finish because finish only schedules the end of the
            // activity.
            activity.startActivity(new Intent(activity, HPageFrameActivity.class));
        }
    }
}
