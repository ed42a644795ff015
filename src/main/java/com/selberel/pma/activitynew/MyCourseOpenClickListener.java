/*
 * Opens the study screen for a collected course from the beginning. It blanks the bean's content
 * id and address before passing the bean to PMACourseStudyActivity.start.
 */
package com.selberel.pma.activitynew;

import android.view.View;

import com.selberel.pma.entity.PMAMyCourseBean;

class MyCourseOpenClickListener implements View.OnClickListener {
    final CollectMyCourseListActivity.CourseAdapter adapter;
    final PMAMyCourseBean bean;
    MyCourseOpenClickListener(CollectMyCourseListActivity.CourseAdapter adapter, PMAMyCourseBean bean){this.adapter=adapter;this.bean=bean;}
    @Override
    public void onClick(View v) {
        // The bean is changed in place, so these blanks stay on it after this tap.
        bean.setContent_id("");
        bean.setContent_addr("");
        PMACourseStudyActivity.start(adapter.activity, bean);
    }
}
