/*
 * Runnable that LocalReceiver posts after parsing a course response (agreement 10100). It shows
 * the course data view, then fills the description and the teacher image, name, description and
 * education fields from the CourseBean.
 */
package com.selberel.pma.activity.index;

import com.selberel.pma.entity.CourseBean;
import com.selberel.pma.tools.ViewUtil;

class CourseDetailUpdate implements Runnable {
    CourseBean bean;
    LocalReceiver receiver;

    CourseDetailUpdate(LocalReceiver receiver, CourseBean bean) {
        this.receiver = receiver;
        this.bean = bean;
    }

    @Override
    public void run() {
        receiver.activity.showCourseData();
        receiver.activity.detailWebView.setText(bean.getCourse_desc());
        // The teacher image is fetched by URL from the bean into the image view.
        ViewUtil.loadImage(bean.getUser_img(),
                receiver.activity.teacherImage);
        receiver.activity.teacherName.setText(bean.getUser_name());
        receiver.activity.teacherCourse.setText(bean.getUser_desc());
        receiver.activity.teacherInfo.setText(bean.getXueli());
    }
}
