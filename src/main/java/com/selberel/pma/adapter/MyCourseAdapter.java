/*
 * Feeds a list view with course rows. Each row shows the course name, a prefixed description, a
 * cover image and a two-layer progress bar. A null list counts as empty. setCourses swaps the list
 * and asks the view to redraw. Rows are reused through convertView, so each bind rewrites the
 * fields it can.
 */
package com.selberel.pma.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.selberel.pma.R;
import com.selberel.pma.entity.CourseBean;
import com.selberel.pma.tools.ViewUtil;

import java.util.List;

public class MyCourseAdapter extends BaseAdapter {
    private Activity activity;
    private List<CourseBean> courses;
    private LayoutInflater inflater;

    public MyCourseAdapter(Activity activity, List<CourseBean> courses) {
        this.activity = activity;
        this.courses = courses;

        inflater = (LayoutInflater) this.activity.getSystemService((Context.LAYOUT_INFLATER_SERVICE));
    }

    public void setCourses(List<CourseBean> courses) {
        this.courses = courses;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list gives zero rows, so no position is ever requested from it.
        return courses != null ? courses.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return courses != null ? courses.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView,
                        ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.mycourse_item, null);
        }

        CourseBean course = courses.get(position);

        TextView title = (TextView) convertView.findViewById(R.id.mycourse_item_title);
        TextView desc = (TextView) convertView.findViewById(R.id.mycourse_item_dec);

        title.setText(course.getCourse_name());
        desc.setText("课程简介：" + course.getCourse_desc());

        ImageView icon = (ImageView) convertView.findViewById(R.id.mycourse_item_img);
        ViewUtil.loadImage(course.getCourse_img(), icon);

        ProgressBar progress = (ProgressBar) convertView.findViewById(R.id.mycourse_item_progress);

        int actualProgress, planProgress;

        String actualProgressStr = course.getMycour_actual_progress();//实际进度
        String planProgressStr = course.getMycour_plan_progress();//计划进度

        // Both progress strings must parse as integers. A null one leaves that layer as it was,
        // which on a reused row is the previous course's value. For example, actual "40" and plan
        // "70" fill the bar to 40, with a secondary band up to 70, measured against the bar's max.
        if (actualProgressStr != null) {
            actualProgress = Integer.parseInt(actualProgressStr);
            progress.setProgress(actualProgress);
        }

        if (planProgressStr != null) {
            planProgress = Integer.parseInt(planProgressStr);
            progress.setSecondaryProgress(planProgress);
        }

        return convertView;
    }
}
