/*
 * Confirm step for deleting a course comment. On confirm it creates a RequestTask for agreement
 * 10112 with the comment and shows a progress indicator. LocalReceiver dismisses that progress and
 * reloads page 1 when the 10112 response comes back.
 */
package com.selberel.pma.activity.index;

import android.content.DialogInterface;

import com.selberel.pma.entity.CourseCommentBean;
import com.selberel.pma.tools.AlertInfoDialog;
import com.selberel.pma.tools.RequestTask;
import com.selberel.pma.view.ProgressHelper;

class ConfirmDeleteListener implements AlertInfoDialog.DualClickListener {
    CourseCommentBean bean;
    CoudetailsActivity.CommentAdapter owner;

    ConfirmDeleteListener(CoudetailsActivity.CommentAdapter owner, CourseCommentBean bean) {
        this.owner = owner;
        this.bean = bean;
    }

    @Override
    public void onPositive(DialogInterface dialog, int which) {
        // The comment bean is passed as the request payload.
        new RequestTask(owner.activity, 10112, bean);
        ProgressHelper.showProgress("正在提交中。。.", owner.activity);
    }

    @Override
    public void onNegative(DialogInterface dialog, int which) {
        dialog.dismiss(); /*close dialog*/
    }
}
