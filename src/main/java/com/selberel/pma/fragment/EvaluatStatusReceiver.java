/*
 * Updates EvaluatFragment's package-visible list, adapter and login label directly, choosing the
 * branch by comparing the intent action with action names held by AppState.
 */
package com.selberel.pma.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.selberel.pma.config.AppState;
import com.selberel.pma.view.ProgressHelper;

/**
 * EvaluatFragment 的四个广播：单元与考试已入库（从数据库重建列表）、无网络、登录成功、退出登录。
 */
class EvaluatStatusReceiver extends BroadcastReceiver {
    final EvaluatFragment fragment;

    EvaluatStatusReceiver(EvaluatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The progress dialog is closed before the action is checked, so whichever of the four
        // broadcasts arrives ends a running spinner.
        ProgressHelper.dismissProgress();
        String action = intent.getAction();
        if (action.equals(AppState.getInstance().examunitandexamAction)) {
            fragment.loadUnits();
            // The fields are passed after loadUnits() returns, so the adapter receives whatever
            // that call left in units and unitExamMap.
            fragment.adapter.updateData(fragment.units, fragment.unitExamMap);
            // The broadcast can arrive when no pull is running, so the pull header is closed only
            // while a refresh is in progress.
            if (fragment.expListView.isRefreshing()) {
                fragment.expListView.onRefreshComplete();
            }
        } else if (action.equals(AppState.getInstance().examunitandexamNoWifi)) {
            if (fragment.expListView.isRefreshing()) {
                fragment.expListView.onRefreshComplete();
            }
        } else if (action.equals(AppState.getInstance().loginSuccess)) {
            fragment.loginStatusView.setText(AppState.getInstance().loginStatusText);
        } else if (action.equals(AppState.getInstance().exitSuccess)) {
            fragment.loginStatusView.setText("未登录");
        }
    }
}
