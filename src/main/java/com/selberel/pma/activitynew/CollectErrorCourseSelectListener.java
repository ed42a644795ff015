/*
 * Applies a course picked in the popup for the error-question screen: it stores the course id and
 * title, shows a zero count and loads page 1 again.
 */
package com.selberel.pma.activitynew;

import com.selberel.pma.entity.CourseBean;
import com.selberel.pma.view.SearchPopupWindow;

/** 选择课程列表 */
class CollectErrorCourseSelectListener	implements SearchPopupWindow.ItemSelectListener<CourseBean> {

    final CollectErrorCourseClickListener parentListener;

    CollectErrorCourseSelectListener(CollectErrorCourseClickListener parentListener) {
        this.parentListener = parentListener;
    }

    @Override
    public void onItemSelected(CourseBean bean) {
        parentListener.activity.courseId = bean.getCourse_id();
        parentListener.activity.courseTitle = bean.getCourse_name();
        // The zero is shown until the reply for the new course updates the title.
        parentListener.activity.titleName.setText(parentListener.activity.courseTitle + "(" + 0 + ")");
        // The page is reset before loading so the new course starts from its first page.
        parentListener.activity.page = 1;
        parentListener.activity.loadPage(parentListener.activity.page);
    }
}
