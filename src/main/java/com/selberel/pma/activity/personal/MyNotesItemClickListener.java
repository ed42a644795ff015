/*
 * Opens MyNotes_CourseActivity for the tapped course, passing course_id, mycour_id and course_name
 * from activity.courses as extras.
 */
package com.selberel.pma.activity.personal;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * 列表项点击监听器
 *
 * @ClassName: MyNotesItemClickListener
 */
class MyNotesItemClickListener implements AdapterView.OnItemClickListener {
    final MyNotesActivity activity;

    MyNotesItemClickListener(MyNotesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        Intent courseIntent = new Intent(activity, MyNotes_CourseActivity.class);
        // The row id, cast to int, indexes courses for each of the three lookups, so ids must
        // match list indexes. An id past the end throws IndexOutOfBoundsException.
        courseIntent.putExtra("course_id", activity.courses.get((int) id).getCourse_id());
        courseIntent.putExtra("mycour_id", activity.courses.get((int) id).getMycour_id());
        courseIntent.putExtra("course_name", activity.courses.get((int) id).getCourse_name());
        activity.startActivity(courseIntent);
    }
}
