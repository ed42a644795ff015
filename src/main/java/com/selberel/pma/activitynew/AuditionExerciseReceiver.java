/*
 * Handles the broadcast that carries a server reply for the trial exercise screen. Only agreement
 * 10097 (the question list) is acted on: its JSON is parsed into the activity's questionListBean,
 * and each question is appended to the shared questions list with a running label. The counters
 * and adapter are then refreshed through a task posted to the main looper. The pull-to-refresh
 * view is told that loading has ended whatever the reply was.
 */
package com.selberel.pma.activitynew;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.google.gson.Gson;
import com.selberel.pma.config.AppState;
import com.selberel.pma.entity.EquestionBean;
import com.selberel.pma.entity.EquestionListBean;
import com.selberel.pma.entity.ResponseEntity;
import com.selberel.pma.view.ProgressHelper;

import java.util.List;

/** 数据 请求 反馈 处理类 */
class AuditionExerciseReceiver extends BroadcastReceiver {
    final AuditionExerciseActivity activity;

    AuditionExerciseReceiver(AuditionExerciseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The progress dialog is closed before the reply is inspected, so it also closes for
        // replies this receiver ignores.
        ProgressHelper.dismissProgress();
        ResponseEntity responseEntity = (ResponseEntity) intent.getSerializableExtra(AppState.getInstance().requestDataTag);

        // 习题列表
        if (responseEntity.getAgreement() == 10097) {
            Gson gson = new Gson();
            // The parsed bean is stored on the activity because AuditionExerciseRefreshTask later
            // reads its total from there.
            activity.questionListBean = gson.fromJson(responseEntity.getEntity(),EquestionListBean.class);
            // 获取习题列表数据
            if (activity.pageIndex == 1) {
                // Page 1 starts a fresh list; on later pages the new questions are added after the
                // ones already shown.
                activity.questions.clear();
            }
            if (activity.questionListBean != null) {
                List<EquestionBean> qs = activity.questionListBean.getEquestion_list();
                if (qs != null) {
                    // Labels continue from the current list size, so with 20 questions already
                    // held the first new one is labeled "第21题".
                    int startindex = activity.questions.size();
                    for (int i = 0; i < qs.size(); i++) {
                        EquestionBean equestion = qs.get(i);
                        equestion.setEques_type_name("第"+(++startindex)+"题");
                        activity.questions.add(equestion);
                    }
                    // 更新列表显示
                    Handler handler = new Handler(activity.getMainLooper());
                    handler.post(new AuditionExerciseRefreshTask(this));
                }
            }
        }
        // This runs for every agreement, including ones not handled above, so the refresh spinner
        // always stops.
        activity.pullListView.onRefreshComplete();
    }
}
