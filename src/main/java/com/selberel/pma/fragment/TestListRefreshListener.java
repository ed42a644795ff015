/*
 * Pull-to-refresh on TestListActivity asks it for the getExamUnitAndExam list again, the code
 * whose reply TestListDataReceiver handles to rebuild the list and stop the spinner.
 */
package com.selberel.pma.fragment;

import com.selberel.pma.config.ApiManager;
import com.selberel.pma.tools.RTPullExpandableListView;

class TestListRefreshListener implements RTPullExpandableListView.OnRefreshListener {
    final TestListActivity activity;

    TestListRefreshListener(TestListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        this.activity.requestPractiseList(ApiManager.getInstance().getExamUnitAndExam, false);
    }
}
