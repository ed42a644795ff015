/*
 * A study list click listener with an empty body: setting it makes a view clickable, but taps do
 * nothing. The adapter reference is unused.
 */
package com.selberel.pma.activitynew;

import android.view.View;

//课程学习列表中不做处理的点击事件
class EmptyClickListener implements View.OnClickListener {
    final PMACourseStudyActivity.StudyListAdapter adapter;

    @Override
    public void onClick(View v) {
    }


	EmptyClickListener(PMACourseStudyActivity.StudyListAdapter studyListAdapter) {
		adapter = studyListAdapter;
	}
}
