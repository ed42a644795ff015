/*
 * Applies a course picked in the popup: it stores the course id and name on the activity, resets
 * the title count and reloads collected papers from page 1.
 */
package com.selberel.pma.activitynew;

import com.selberel.pma.entity.CourseBean;
import com.selberel.pma.view.SearchPopupWindow;

/** 课程列表选择回调 */
class CollectEpaperCourseSelectListener implements SearchPopupWindow.ItemSelectListener<CourseBean> {
    final CollectEpaperCourseClickListener parentListener;

    CollectEpaperCourseSelectListener(CollectEpaperCourseClickListener parentListener) {
        this.parentListener = parentListener;
    }

    @Override
    public void onItemSelected(CourseBean bean) {
        parentListener.activity.courseId = bean.getCourse_id();
        parentListener.activity.courseName = bean.getCourse_name();
        // The count shows 0 until CollectEpaperUpdateRunnable rewrites the title with the number
        // of loaded papers.
        parentListener.activity.titleText.setText(parentListener.activity.courseName + "(" + 0 + ")");

        // Going back to page 1 means a reply that reports page 1 clears the previous course's
        // papers before the new ones are added.
        parentListener.activity.pageIndex = 1;
        parentListener.activity.loadEpapers(parentListener.activity.courseId, parentListener.activity.pageIndex);
    }
}
