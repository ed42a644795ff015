/*
 * Feeds a list view with one row per course for the notes screen, showing the course image, name
 * and description. A null list counts as empty, and setCourses replaces it and asks the view to
 * redraw.
 */
package com.selberel.pma.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.selberel.pma.R;
import com.selberel.pma.entity.CourseBean;
import com.selberel.pma.tools.ViewUtil;

import java.util.List;

public class MyNotesAdapter extends BaseAdapter {
    private Activity activity;
    private List<CourseBean> courses;
    private LayoutInflater inflater;

    public MyNotesAdapter(Activity activity, List<CourseBean> courses) {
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
            // A view is inflated only when none is passed in; otherwise the reused row is rebound
            // below.
            convertView = inflater.inflate(R.layout.mynotes_item, null);
        }
        CourseBean course = courses.get(position);

        ImageView img = (ImageView) convertView.findViewById(R.id.mynotes_item_img);
        TextView title = (TextView) convertView.findViewById(R.id.mynotes_item_course);
        TextView description = (TextView) convertView.findViewById(R.id.mynotes_item_introduce);

        // A null entry skips binding, so the reused row keeps whatever it last showed.
        if (course != null) {
            ViewUtil.loadImage(course.getCourse_img(), img);
            title.setText(course.getCourse_name());
            description.setText(course.getCourse_desc());
        }

        return convertView;
    }
}
