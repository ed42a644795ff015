/*
 * Opens the exercise screen for one study list row. The position captured when the listener was
 * built selects the bean from the adapter's items when the row is clicked. That bean's paper id,
 * plan id and name go to MyExerciseActivity1 together with the activity's course id.
 */
package com.selberel.pma.activitynew;

import android.view.View;

import com.selberel.pma.activity.mycourse.MyExerciseActivity1;
import com.selberel.pma.entity.CourseStudyBean;

//课程学习列表的作业按钮
    class ExerciseClickListener implements View.OnClickListener {
        final PMACourseStudyActivity.StudyListAdapter adapter;
        final int position;

        @Override
        public void onClick(View v) {
            CourseStudyBean bean = this.adapter.items.get(this.position);
            MyExerciseActivity1.start(this.adapter.activity, bean.getEpaper_id(), bean.getStudy_plan_id(), this.adapter.activity.courseId, bean.getCourstudy_name());
        }


		ExerciseClickListener(PMACourseStudyActivity.StudyListAdapter studyListAdapter, int position) {
			adapter = studyListAdapter;
			this.position = position;
		}
    }
