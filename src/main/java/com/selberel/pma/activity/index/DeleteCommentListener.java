/*
 * Click handler bound to one comment row. It only forwards that row's comment to the adapter's
 * confirmDelete, so each row needs its own instance.
 */
package com.selberel.pma.activity.index;

import android.view.View;

import com.selberel.pma.entity.CourseCommentBean;

class DeleteCommentListener implements View.OnClickListener {
    CourseCommentBean bean;
    CoudetailsActivity.CommentAdapter owner;

    DeleteCommentListener(CoudetailsActivity.CommentAdapter owner, CourseCommentBean bean) {
        this.owner = owner;
        this.bean = bean;
    }

    public void onClick(View v) {
        owner.confirmDelete(bean);
    }
}
