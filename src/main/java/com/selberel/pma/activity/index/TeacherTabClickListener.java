/*
 * Switches the course details screen to its teacher tab. It brings the teacher view forward and
 * highlights this tab's label. Unlike the detail and evaluation tabs it loads nothing;
 * CourseDetailUpdate fills the teacher fields.
 */
package com.selberel.pma.activity.index;

import android.view.View;

import com.selberel.pma.R;

class TeacherTabClickListener implements View.OnClickListener {
    CoudetailsActivity activity;

    TeacherTabClickListener(CoudetailsActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.tabContainer.bringChildToFront(activity.teacherView);
        activity.tabContainer.invalidate();
        activity.resetTabColors();
        activity.teacherTabText.setTextColor(activity.getResources().getColor(
                R.color.common_green));
        activity.teacherBottomText.setVisibility(View.VISIBLE);
    }
}
