/*
 * Opens PMACourseStudyActivity for a collected course, passing the bean unchanged so its content
 * id and address are kept, unlike MyCourseOpenClickListener.
 */
package com.selberel.pma.activitynew;

import android.view.View;

import com.selberel.pma.entity.PMAMyCourseBean;

class MyCourseStudyClickListener implements View.OnClickListener {
    final CollectMyCourseListActivity.CourseAdapter adapter;
    final PMAMyCourseBean bean;
    MyCourseStudyClickListener(CollectMyCourseListActivity.CourseAdapter adapter, PMAMyCourseBean bean){this.adapter=adapter;this.bean=bean;}
    @Override
    public void onClick(View v) {
        PMACourseStudyActivity.start(adapter.activity, bean);
    }
}
