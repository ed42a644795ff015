package com.selberel.pma.fragment;

import com.selberel.pma.config.ApiManager;
import com.selberel.pma.tools.RTPullExpandableListView;

class EvaluatRefreshListener implements RTPullExpandableListView.OnRefreshListener {
    final EvaluatFragment fragment;

    EvaluatRefreshListener(EvaluatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh re-requests 10098; EvaluatStatusReceiver rebuilds the list from the
        // database when it has been stored.
        fragment.requestData(ApiManager.getInstance().getExamUnitAndExam, false);
    }
}
