/*
 * Answers the delete-confirmation dialog for one comment. The positive button sends request 10112
 * with the comment bean and shows a progress indicator, and the negative button only dismisses the
 * dialog.
 */
package com.selberel.pma.activity.mycourse;

import android.content.DialogInterface;

import com.selberel.pma.entity.CourseCommentBean;
import com.selberel.pma.tools.AlertInfoDialog;
import com.selberel.pma.tools.RequestTask;
import com.selberel.pma.view.ProgressHelper;

class CommentDeleteConfirmListener implements AlertInfoDialog.DualClickListener {
    final MyCommentActivity.CommentAdapter adapter;
    final CourseCommentBean bean;

    CommentDeleteConfirmListener(MyCommentActivity.CommentAdapter adapter, CourseCommentBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    @Override
    public void onPositive(DialogInterface dialog, int which) {
        // delete course comment request
        new RequestTask(this.adapter.activity, 10112, this.bean);
        // The progress indicator is shown after the request is issued and is not hidden here.
        ProgressHelper.showProgress("正在提交中。。.", this.adapter.activity);
    }

    @Override
    public void onNegative(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
