/*
 * Handles the add-reply response on the reply-adding screen. When the agreement equals
 * ApiManager's equestionReply code and the parsed QuesReplyBean reports success, it shows a toast
 * and closes the activity.
 */
package com.selberel.pma.activity.mycourse;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.google.gson.Gson;
import com.selberel.pma.config.ApiManager;
import com.selberel.pma.config.AppState;
import com.selberel.pma.config.StatusReporter;
import com.selberel.pma.entity.QuesReplyBean;
import com.selberel.pma.entity.ResponseEntity;

class ReplyAddReceiver extends BroadcastReceiver {
    final MyQuestionReplayAddActivity activity;

    ReplyAddReceiver(MyQuestionReplayAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        ResponseEntity resp = (ResponseEntity) intent.getSerializableExtra(AppState.getInstance().requestDataTag);
        // response to the add reply request
        if (resp.getAgreement() == ApiManager.getInstance().equestionReply) {
            QuesReplyBean quesReplyBean = new Gson().fromJson(resp.getEntity(), QuesReplyBean.class);
            // A null bean or a false success flag leaves the screen open without any message.
            if (quesReplyBean != null && quesReplyBean.isSuccess()) {
                StatusReporter.getInstance().showToast(this.activity.getApplicationContext(), "添加回复成功!");
                this.activity.finish();
            }
        }
    }
}
