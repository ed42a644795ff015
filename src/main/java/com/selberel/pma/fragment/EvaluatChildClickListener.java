/*
 * Child-click handler for EvaluatFragment's expandable list; it reads the clicked child from the
 * fragment's adapter as an ExamBean.
 */
package com.selberel.pma.fragment;

import android.view.View;
import android.widget.ExpandableListView;

import com.selberel.pma.entity.ExamBean;

class EvaluatChildClickListener implements ExpandableListView.OnChildClickListener {
    final EvaluatFragment fragment;

    EvaluatChildClickListener(EvaluatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        ExamBean exam = (ExamBean) this.fragment.adapter.getChild(groupPosition, childPosition);
        // Returning false reports the click as not handled, so the list carries on with its
        // default child-click behaviour.
        return false;
    }
}
