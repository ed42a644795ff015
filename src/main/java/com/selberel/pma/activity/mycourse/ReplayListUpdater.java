/*
 * Runs on the main looper to merge a page of replies into MyQuestionReplayActivity and refresh its
 * adapter.
 */
package com.selberel.pma.activity.mycourse;

import com.selberel.pma.entity.PMAQuesReplyListBean;

class ReplayListUpdater implements Runnable {
    final ReplayListReceiver receiver;
    final PMAQuesReplyListBean bean;

    ReplayListUpdater(ReplayListReceiver receiver, PMAQuesReplyListBean bean) {
        this.receiver = receiver;
        this.bean = bean;
    }

    @Override
    public void run() {
        // A pageIndex of 0, set by a pull-down, replaces the list with the response's list. A
        // pull-up sets 1, which appends, and an empty page changes nothing.
        if (this.receiver.activity.pageIndex == 0) {
            this.receiver.activity.replies = this.bean.getQues_reply_list();
        } else if (this.bean.getQues_reply_list().size() > 0) {
            this.receiver.activity.replies.addAll(this.bean.getQues_reply_list());
        }
        this.receiver.activity.adapter.notifyDataSetChanged();
    }
}
