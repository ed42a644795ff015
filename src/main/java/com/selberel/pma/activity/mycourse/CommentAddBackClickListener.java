/*
 * Closes MyCommentAddActivity when the view this listener is attached to is clicked.
 */
package com.selberel.pma.activity.mycourse;

import android.view.View;

class CommentAddBackClickListener implements View.OnClickListener {
    final MyCommentAddActivity activity;

    CommentAddBackClickListener(MyCommentAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}
