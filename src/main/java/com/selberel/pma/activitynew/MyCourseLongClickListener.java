/*
 * Long-press handler on a course row that asks the adapter to confirm deleting that row's
 * collected course, identified by its collect id.
 */
package com.selberel.pma.activitynew;

import android.view.View;

import com.selberel.pma.entity.PMAMyCourseBean;

class MyCourseLongClickListener implements View.OnLongClickListener {
    final CollectMyCourseListActivity.CourseAdapter adapter;
    final PMAMyCourseBean bean;
    MyCourseLongClickListener(CollectMyCourseListActivity.CourseAdapter adapter, PMAMyCourseBean bean){this.adapter=adapter;this.bean=bean;}
    @Override
    public boolean onLongClick(View v) {
        adapter.confirmDelete(bean.getCollect_id());
        // Returning true consumes the long press, so no normal click follows it.
        return true;
    }
}
