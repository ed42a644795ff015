/*
 * Validates and submits a new course comment. Empty text shows a toast; otherwise the activity's
 * submitComment receives the course id, the text, both order ids and the current rating.
 */
package com.selberel.pma.activity.mycourse;

import android.text.TextUtils;
import android.view.View;

import com.selberel.pma.config.StatusReporter;

class CommentSubmitClickListener implements View.OnClickListener {
    final MyCommentAddActivity activity;

    CommentSubmitClickListener(MyCommentAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // TextUtils.isEmpty treats only zero-length text as empty, so content made only of spaces
        // passes.
        if (TextUtils.isEmpty(this.activity.contentEdit.getText().toString())) {
            StatusReporter.getInstance().showToast(this.activity.getApplicationContext(), "评论内容不能为空!");
        } else {
            // String concatenation turns the rating into text, and the content is read from the
            // field a second time here.
            this.activity.submitComment(this.activity.courseId, this.activity.contentEdit.getText().toString(), this.activity.orderId, this.activity.orderChildId, this.activity.ratingBar.getRating() + "");
        }
    }
}
