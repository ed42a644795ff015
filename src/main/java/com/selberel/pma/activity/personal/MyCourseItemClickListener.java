package com.selberel.pma.activity.personal;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.selberel.pma.activitynew.PMACourseStudyActivity;
import com.selberel.pma.entity.CourseBean;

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
        // The row id indexes the adapter, so item ids must match adapter positions.
        CourseBean bean = (CourseBean) activity.adapter.getItem((int) id);
        Intent courseIntent = new Intent(activity, PMACourseStudyActivity.class);
        // Only mycour_id is passed to the study screen.
        courseIntent.putExtra("mycour_id", bean.getMycour_id());
        activity.startActivity(courseIntent);
    }
}
