/*
 * Runnable that LocalReceiver posts to the main looper to apply one page of course comments to the
 * details activity. It then tells the comment adapter to redraw.
 */
package com.selberel.pma.activity.index;

import com.selberel.pma.entity.AllCourseCommentBean;

class CommentListUpdate implements Runnable {
    AllCourseCommentBean bean;
    LocalReceiver receiver;

    CommentListUpdate(LocalReceiver receiver, AllCourseCommentBean bean) {
        this.receiver = receiver;
        this.bean = bean;
    }

    @Override
    public void run() {
        // In mode 0 the page replaces the list. Any other mode appends it, and an empty page adds
        // nothing.
        if (receiver.activity.mode == 0)
            receiver.activity.courseComments = bean.getCourseComment_list();
        else if (bean.getCourseComment_list().size() > 0)
            receiver.activity.courseComments.addAll(bean.getCourseComment_list());

        receiver.activity.commentAdapter.notifyDataSetChanged();
    }
}
