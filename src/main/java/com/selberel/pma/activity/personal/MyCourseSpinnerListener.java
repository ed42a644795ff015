/*
 * Stores the chosen position in the activity's searchTypeIndex and does nothing else. A choice
 * takes effect only where the activity reads that field.
 */
package com.selberel.pma.activity.personal;

import android.view.View;
import android.widget.AdapterView;

import com.selberel.pma.tools.TextSpinner;

/**
 * 搜索类型选择监听器
 *
 * @ClassName: MyCourseSpinnerListener
 */
class MyCourseSpinnerListener implements TextSpinner.OnItemChosenListener {
    final MyCourseActivity activity;

    MyCourseSpinnerListener(MyCourseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemChosen(AdapterView<?> parent, View view, int position,
                             long id) {
        activity.searchTypeIndex = position;
    }
}
