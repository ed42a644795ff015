/*
 * Child taps in the TestListActivity list are not consumed: the EpaperBean is read from the
 * activity's adapter and the method returns false.
 */
package com.selberel.pma.fragment;

import android.view.View;
import android.widget.ExpandableListView;

import com.selberel.pma.entity.EpaperBean;

class TestListChildClickListener implements ExpandableListView.OnChildClickListener {
    final TestListActivity activity;

    TestListChildClickListener(TestListActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        EpaperBean epaper = (EpaperBean) this.activity.adapter.getChild(groupPosition, childPosition);

        return false;
    }
}
