/*
 * Handles the reply-list response (code 10093). A parsed bean with a non-null reply list is posted
 * to the main looper as a ReplayListUpdater. Every broadcast then closes the loading dialog if it
 * is showing and ends the pull-to-refresh state.
 */
package com.selberel.pma.activity.mycourse;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.google.gson.Gson;
import com.selberel.pma.config.AppState;
import com.selberel.pma.entity.PMAQuesReplyListBean;
import com.selberel.pma.entity.ResponseEntity;

class ReplayListReceiver extends BroadcastReceiver {
    final MyQuestionReplayActivity activity;

    ReplayListReceiver(MyQuestionReplayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        ResponseEntity resp = (ResponseEntity) intent.getSerializableExtra(AppState.getInstance().requestDataTag);
        // response to the question reply list request
        if (resp.getAgreement() == 10093) {
            PMAQuesReplyListBean pmaQuesReplyListBean = new Gson().fromJson(resp.getEntity(), PMAQuesReplyListBean.class);
            // A null bean or null list skips the update, so the list on screen stays as it was.
            if (!(pmaQuesReplyListBean == null || pmaQuesReplyListBean.getQues_reply_list() == null)) {
                new Handler(this.activity.getMainLooper()).post(new ReplayListUpdater(this, pmaQuesReplyListBean));
            }
        }
        // Nulling the field after the dismiss lets later broadcasts skip this block, while a
        // dialog that exists but is hidden stays assigned.
        if (!(this.activity.loadingDialog == null || !this.activity.loadingDialog.isShowing())) {
            this.activity.loadingDialog.dismiss();
            this.activity.loadingDialog = null;
        }
        // This is called for every response code, so the refresh indicator is released even when
        // nothing changed.
        this.activity.refreshList.onRefreshComplete();
    }
}
