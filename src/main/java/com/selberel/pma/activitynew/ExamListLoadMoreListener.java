/*
 * Refresh callback of the exam RTPullListView. It starts a new thread running
 * ExamListLoadRunnable, so the callback itself returns at once.
 */
package com.selberel.pma.activitynew;

import com.selberel.pma.tools.RTPullListView;

class ExamListLoadMoreListener implements RTPullListView.OnRefreshListener{
    final ExamListActivity activity;
    ExamListLoadMoreListener(ExamListActivity activity){this.activity = activity;}
    @Override
    public void onRefresh() {
        new Thread(new ExamListLoadRunnable(this)).start();
    }
}
