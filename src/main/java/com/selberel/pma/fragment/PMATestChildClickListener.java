/*
 * Takes no action on child taps in the PMATestFragment list beyond reading the child from the
 * adapter. Returning false reports the tap as not handled.
 */
package com.selberel.pma.fragment;

import android.view.View;
import android.widget.ExpandableListView;

import com.selberel.pma.entity.EpaperBean;

class PMATestChildClickListener implements ExpandableListView.OnChildClickListener {
    final PMATestFragment fragment;

    PMATestChildClickListener(PMATestFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        EpaperBean epaper = (EpaperBean) this.fragment.adapter.getChild(groupPosition, childPosition);
        return false;
    }
}
