/*
 * Validates and sends a reply. Empty content shows a toast; otherwise sendReply receives the
 * activity's question id and the text, and ReplyAddReceiver closes the screen on success.
 */
package com.selberel.pma.activity.mycourse;

import android.text.TextUtils;
import android.view.View;

import com.selberel.pma.config.StatusReporter;

class ReplySubmitClickListener implements View.OnClickListener {
    final MyQuestionReplayAddActivity activity;

    ReplySubmitClickListener(MyQuestionReplayAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // isEmpty rejects only zero-length text, so replies made only of spaces pass.
        if (TextUtils.isEmpty(this.activity.contentEdit.getText().toString())) {
            StatusReporter.getInstance().showToast(this.activity.getApplicationContext(), "回复内容不能为空!");
        } else {
            this.activity.sendReply(this.activity.questionId, this.activity.contentEdit.getText().toString());
        }
    }
}
