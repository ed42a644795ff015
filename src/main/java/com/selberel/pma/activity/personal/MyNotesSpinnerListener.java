/*
 * Stores the entry of activity.searchTypes at the chosen position in selectedSearchType. The
 * position must be a valid index into that list, and no search is started here.
 */
package com.selberel.pma.activity.personal;

import android.view.View;
import android.widget.AdapterView;

import com.selberel.pma.tools.TextSpinner;

/**
 * 搜索类型选择监听器
 *
 * @ClassName: MyNotesSpinnerListener
 */
class MyNotesSpinnerListener implements TextSpinner.OnItemChosenListener {
    final MyNotesActivity activity;

    MyNotesSpinnerListener(MyNotesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemChosen(AdapterView<?> parent, View view, int position,
                             long id) {
        activity.selectedSearchType = activity.searchTypes.get(position);
    }
}
