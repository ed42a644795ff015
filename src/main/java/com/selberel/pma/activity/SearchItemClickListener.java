package com.selberel.pma.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.google.gson.Gson;
import com.selberel.pma.activity.index.CoudetailsActivity;
import com.selberel.pma.entity.CourseBean;

class SearchItemClickListener implements AdapterView.OnItemClickListener {
    final SearchActivity activity;

    SearchItemClickListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Opens course details with flag 0, the course id and the course as JSON read from
        // courseAdapter at the clicked position.
        Intent intent = new Intent(activity, CoudetailsActivity.class);
        intent.putExtra("flag", 0);
        intent.putExtra("course_id", ((CourseBean) activity.courseAdapter.getItem(position)).getCourse_id());
        intent.putExtra("course", new Gson().toJson(activity.courseAdapter.getItem(position), CourseBean.class));
        activity.startActivity(intent);
    }
}
