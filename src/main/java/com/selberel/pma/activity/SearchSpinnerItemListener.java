/*
 * Keeps SearchActivity.searchType in step with the spinner: choosing an entry copies the
 * searchTypes element at the same position, so both lists are expected to share one order.
 */
package com.selberel.pma.activity;

import android.view.View;
import android.widget.AdapterView;

import com.selberel.pma.tools.TextSpinner;

class SearchSpinnerItemListener implements TextSpinner.OnItemChosenListener {
    final SearchActivity activity;

    SearchSpinnerItemListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemChosen(AdapterView<?> adapterView, View view, int position, long l) {
        activity.searchType = activity.searchTypes.get(position);
    }
}
