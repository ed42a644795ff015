/*
 * Pages the question list of MyQuestionFragment using its current course, search text and type.
 * Pulling down reloads page 1, and pulling up requests the next page number.
 */
package com.selberel.pma.activity.mycourse;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class QuestionRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final MyQuestionFragment fragment;

    QuestionRefreshListener(MyQuestionFragment a) {
        fragment = a;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        fragment.pageNum = 1;
        // curPage is 0 for a pull-down and 1 for a pull-up, so it marks which gesture triggered
        // the load.
        fragment.curPage = 0;
        fragment.loadQuestions(fragment.courseId, fragment.searchContent, fragment.pageNum, fragment.type);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        fragment.pageNum++;
        fragment.curPage = 1;
        fragment.loadQuestions(fragment.courseId, fragment.searchContent, fragment.pageNum, fragment.type);
    }
}
