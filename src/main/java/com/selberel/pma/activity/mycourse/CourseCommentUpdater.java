/*
 * Applies one page of comments from an AllCourseCommentBean to the activity reached through the
 * receiver, then refreshes its adapter.
 */
package com.selberel.pma.activity.mycourse;

import com.selberel.pma.entity.AllCourseCommentBean;

class CourseCommentUpdater implements Runnable {
    final CommentResponseReceiver owner;
    final AllCourseCommentBean bean;

    CourseCommentUpdater(CommentResponseReceiver owner, AllCourseCommentBean bean) {
        this.owner = owner;
        this.bean = bean;
    }

    @Override
    public void run() {
        // When pageCount is 0, this is a fresh load and the list is replaced by the response's own
        // list object. Later pages are appended, and an empty later page changes nothing.
        if (owner.activity.pageCount == 0) {
            owner.activity.comments = this.bean.getCourseComment_list();
        } else if (this.bean.getCourseComment_list().size() > 0) {
            owner.activity.comments.addAll(this.bean.getCourseComment_list());
        }
        owner.activity.adapter.notifyDataSetChanged();
    }
}
