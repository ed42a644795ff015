/*
 * Opens a SearchPopupWindow with the fragment's course list and title view, and lets
 * CourseSelectedCallback handle the course the user picks.
 */
package com.selberel.pma.activity.mycourse;

import android.view.View;

import com.selberel.pma.view.SearchPopupWindow;

class CoursePickerListener implements View.OnClickListener {
    final MyQuestionFragment fragment;
    CoursePickerListener(MyQuestionFragment a){
        fragment = a;
    }
    @Override
    public void onClick(View view) {
        new SearchPopupWindow<>(fragment.getActivity(),
                fragment.courses, fragment.titleView, new CourseSelectedCallback(this)).show();
    }
}
