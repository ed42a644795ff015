/*
 * Click handler that opens a SearchPopupWindow over the activity's course list and title view.
 */
package com.selberel.pma.activitynew;

import android.view.View;

import com.selberel.pma.view.SearchPopupWindow;

class CourseFilterClickListener2 implements View.OnClickListener{
    final CollectVideoListActivity activity;
    CourseFilterClickListener2(CollectVideoListActivity activity){this.activity=activity;}
    @Override
    public void onClick(View v) {
        // The select listener gets this object as its parent and reaches the activity through it.
        SearchPopupWindow popupWindow = new SearchPopupWindow(activity,activity.courseList,activity.titleView,new CourseFilterSelectListener(CourseFilterClickListener2.this));
        popupWindow.show();
    }
}
