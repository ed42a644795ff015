/*
 * Pull-to-refresh on the PMA test list asks the fragment again for the getExamUnitAndExam code,
 * which is the reply PMATestDataReceiver uses to rebuild the list and stop the spinner.
 */
package com.selberel.pma.fragment;

import com.selberel.pma.config.ApiManager;
import com.selberel.pma.tools.RTPullExpandableListView;

class PMATestRefreshListener implements RTPullExpandableListView.OnRefreshListener {
    final PMATestFragment fragment;

    PMATestRefreshListener(PMATestFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.requestData(ApiManager.getInstance().getExamUnitAndExam, false);
    }
}
