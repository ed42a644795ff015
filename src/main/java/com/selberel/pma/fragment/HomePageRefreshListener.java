/*
 * On a pull-to-refresh gesture, asks the home fragment to request code 10025 again, which is the
 * reply HomePageDataReceiver turns into the field and course lists.
 */
package com.selberel.pma.fragment;

import com.selberel.pma.tools.RTPullExpandableListView;

class HomePageRefreshListener implements RTPullExpandableListView.OnRefreshListener {
    final HomePageFragment fragment;

    HomePageRefreshListener(HomePageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.requestData(10025, false);
    }
}
