/*
 * Download button handler for a course tree row; it only shows a short toast reading "下载" on the
 * adapter's activity.
 */
package com.selberel.pma.activity.mycourse;

import android.view.View;
import android.widget.Toast;

class DownloadClickListener implements View.OnClickListener {
    final MyCourseActivity.CourseTreeAdapter adapter;

    DownloadClickListener(MyCourseActivity.CourseTreeAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        Toast.makeText(this.adapter.activity, "下载", Toast.LENGTH_SHORT).show();
    }
}
