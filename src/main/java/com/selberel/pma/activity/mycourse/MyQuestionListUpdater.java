/*
 * Applies a page of questions to the question fragment. It replaces or extends the list, writes
 * the total count into the tab title and refreshes the adapter.
 */
package com.selberel.pma.activity.mycourse;

import com.selberel.pma.entity.QuestionListBean;

class MyQuestionListUpdater implements Runnable {
    final MyQuestionFragment fragment;
    final QuestionListBean bean;

    MyQuestionListUpdater(MyQuestionFragment fragment, QuestionListBean bean) {
        this.fragment = fragment;
        this.bean = bean;
    }

    @Override
    public void run() {
        // Ignore responses for a tab that is no longer selected
        if (this.fragment.type == this.bean.getType().intValue()) {
            // When curPage is 0, the list is replaced by the response's list. Later pages are
            // appended, and an empty page changes nothing.
            if (this.fragment.curPage == 0) {
                this.fragment.questions = this.bean.getQuestion_list();
            } else if (this.bean.getQuestion_list().size() > 0) {
                this.fragment.questions.addAll(this.bean.getQuestion_list());
            }
            if (this.fragment.type == 0) {
                // The title shows the response's total; for example, tatal_num 7 gives "我的问题(7)".
                // Type 0 selects this label and any other type selects the other one.
                this.fragment.tabTitle.setText("我的问题" + "(" + this.bean.getTatal_num() + ")");
            } else {
                this.fragment.tabTitle.setText("别人的问题" + "(" + this.bean.getTatal_num() + ")");
            }
            this.fragment.questionAdapter.notifyDataSetChanged();
        }
    }
}
