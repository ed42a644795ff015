/*
 * On click, opens a SearchPopupWindow over MyExerciseActivity's course list and title text, with a
 * fresh MyExerciseCourseCallback built around this listener.
 */
package com.selberel.pma.activity.mycourse;

import android.view.View;

import com.selberel.pma.view.SearchPopupWindow;

class ExerciseClickListener implements View.OnClickListener {
    final MyExerciseActivity activity;

    ExerciseClickListener(MyExerciseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        MyExerciseCourseCallback myCourseCallback = new MyExerciseCourseCallback(this);

        new SearchPopupWindow<>(activity, activity.courses, activity.titleText, myCourseCallback).show();
    }
}
