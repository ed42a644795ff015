/*
 * Opens the question-adding screen for the selected course, passing its id, an empty second
 * argument and its name. When "全部" is selected, it shows a toast instead.
 */
package com.selberel.pma.activity.mycourse;

import android.view.View;
import android.widget.Toast;

class QuestionAddClickListener implements View.OnClickListener {
    final MyQuestionMainActivity activity;

    QuestionAddClickListener(MyQuestionMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // "全部" matches the name that AddAllCourseRunnable gives its placeholder entry, which has
        // an empty id.
        if (!"全部".equals(this.activity.courseName)) {
            MyQuestionAddActivity.start(this.activity, this.activity.courseId, "", this.activity.courseName);
        } else {
            Toast.makeText(this.activity, "请先进行课程选择", Toast.LENGTH_SHORT).show();
        }
    }
}
