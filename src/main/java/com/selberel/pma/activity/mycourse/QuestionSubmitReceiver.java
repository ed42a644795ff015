/*
 * Receives the response to a question submission. For code 10050 with result 1, it parses a
 * QuestionBean, then either toasts success and closes the add screen or toasts failure. The
 * progress dialog is dismissed first, whatever the code.
 */
package com.selberel.pma.activity.mycourse;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.google.gson.Gson;
import com.selberel.pma.config.AppState;
import com.selberel.pma.config.StatusReporter;
import com.selberel.pma.entity.QuestionBean;
import com.selberel.pma.entity.ResponseEntity;
import com.selberel.pma.view.ProgressHelper;

class QuestionSubmitReceiver extends BroadcastReceiver {
    final MyQuestionAddActivity activity;
    QuestionSubmitReceiver(MyQuestionAddActivity a){activity = a;}
    @Override
    public void onReceive(Context context, Intent intent) {
        ProgressHelper.dismissProgress();
        ResponseEntity resp = (ResponseEntity) intent
                .getSerializableExtra(AppState.getInstance()
                        .requestDataTag);
        if (resp.getAgreement() == 10050){
            // Any other result value or code produces no toast, so the user stays on the screen
            // with only the dismissed spinner.
            if (resp.getResult() == 1){
                String s = resp.getEntity();
                Gson g = new Gson();
                QuestionBean questionBean = g.fromJson(s, QuestionBean.class);
                if (questionBean.isSuccess()){
                    StatusReporter reporter = StatusReporter.getInstance();
                    reporter.showToast(activity.getApplicationContext(), "提交的内容成功！");
                    activity.finish();
                } else {
                    StatusReporter reporter = StatusReporter.getInstance();
                    reporter.showToast(activity.getApplicationContext(), "提交的内容失败！");
                }
            }
        }
    }
}
