/*
 * Opens PMACourseStudyActivity for a tapped course. It converts the adapter's CourseBean into a
 * new PMAMyCourseBean that holds only mycour_id, course_id and course_name.
 */
package com.selberel.pma.activity.personal;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.selberel.pma.activitynew.PMACourseStudyActivity;
import com.selberel.pma.entity.CourseBean;
import com.selberel.pma.entity.PMAMyCourseBean;

/**
 * 课程列表项点击监听器
 *
 * @ClassName: MyCourseItemClickListener
 */
class MyCourseItemClickListener implements AdapterView.OnItemClickListener {
    final MyCourseActivity activity;

    MyCourseItemClickListener(MyCourseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // The row id is cast to int and used as the adapter index. The cast to CourseBean requires
        // the adapter to hold only CourseBean items.
        CourseBean bean = (CourseBean) activity.adapter.getItem((int) id);
        Intent courseIntent = new Intent(activity, PMACourseStudyActivity.class);
        // The study screen reads the course as a PMAMyCourseBean extra.
        PMAMyCourseBean myCourse = new PMAMyCourseBean();
        myCourse.setMycour_id(bean.getMycour_id());
        myCourse.setCourse_id(bean.getCourse_id());
        myCourse.setCourse_name(bean.getCourse_name());
        // Fields of CourseBean other than the three copied above do not reach the study screen.
        courseIntent.putExtra(PMACourseStudyActivity.EXTRA_PMA_MY_COURSE_BEAN, myCourse);
        activity.startActivity(courseIntent);
    }
}
