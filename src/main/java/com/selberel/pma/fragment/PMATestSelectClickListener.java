/*
 * Opens a SearchPopupWindow given the fragment's activity, courses and title view. The picked
 * course goes to PMATestCourseCallback, which reaches the fragment through this listener.
 */
package com.selberel.pma.fragment;

import android.view.View;

import com.selberel.pma.view.SearchPopupWindow;

class PMATestSelectClickListener implements View.OnClickListener {
    final PMATestFragment fragment;

    PMATestSelectClickListener(PMATestFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        new SearchPopupWindow<>(this.fragment.activity, this.fragment.courses, this.fragment.titleView, new PMATestCourseCallback(this)).show();
    }
}
