/*
 * Handles clicks on one comment row by passing that row's CourseCommentBean to the adapter's
 * confirmDelete, which owns the confirmation step, so this listener deletes nothing itself.
 */
package com.selberel.pma.activity.mycourse;

import android.view.View;

import com.selberel.pma.entity.CourseCommentBean;

class CommentDeleteClickListener implements View.OnClickListener {
    final MyCommentActivity.CommentAdapter adapter;
    final CourseCommentBean bean;

    CommentDeleteClickListener(MyCommentActivity.CommentAdapter adapter, CourseCommentBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        this.adapter.confirmDelete(this.bean);
    }
}
