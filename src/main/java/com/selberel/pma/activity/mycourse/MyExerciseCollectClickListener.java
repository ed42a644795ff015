/*
 * Toggles a question's collected state on the plain exercise screen. An empty collect id sends an
 * agreement 10040 add request with the member, course and study plan ids, but no my-course id.
 * Otherwise it sends a 10041 remove request for the stored id. A progress dialog runs until the
 * receiver replies.
 */
package com.selberel.pma.activity.mycourse;

import android.text.TextUtils;
import android.view.View;

import com.selberel.pma.R;
import com.selberel.pma.config.AppState;
import com.selberel.pma.entity.CollectBean;
import com.selberel.pma.entity.EquestionBean;
import com.selberel.pma.tools.RequestTask;
import com.selberel.pma.view.ProgressHelper;

class MyExerciseCollectClickListener implements android.view.View.OnClickListener {
	MyExerciseCollectClickListener(MyExerciseActivity.ExerciseAdapter adapter, EquestionBean bean, MyExerciseActivity.ExerciseViewHolder holder) {
		this.adapter = adapter;
		this.bean = bean;
		this.holder = holder;
	}

	final MyExerciseActivity.ExerciseAdapter adapter;
	final EquestionBean bean;
	final MyExerciseActivity.ExerciseViewHolder holder;

	@Override
	public void onClick(View v) {
		// 取消收藏后收藏id为空串，也视为未收藏
		if (TextUtils.isEmpty(this.bean.getCollect_id())) {
			CollectBean collect = new CollectBean();
			collect.setMember_id(AppState.getInstance().memberId);
			collect.setCollect_type("Q");
			collect.setCollect_conid(this.bean.getEques_id());
			collect.setCourse_id(this.adapter.activity.courseId);
			collect.setStudy_plan_id(this.adapter.activity.studyPlanId);
			// The icon shows collected before the reply arrives. The collect id itself is set only
			// when the receiver matches the returned conid to this question.
			new RequestTask(this.adapter.activity, 10040, collect);
			this.holder.collectIcon.setImageResource(R.drawable.collect_yes);
			ProgressHelper.showProgress("正在添加收藏中。。。",this.adapter.activity);
		} else {
			CollectBean collect = new CollectBean();
			collect.setCollect_id(this.bean.getCollect_id());
			new RequestTask(this.adapter.activity, 10041, collect);
			// Clearing the id right away makes the next tap send an add request, whatever the
			// outcome of the removal.
			this.bean.setCollect_id("");
			this.holder.collectIcon.setImageResource(R.drawable.collect_img);
			ProgressHelper.showProgress("正在取消收藏中。。。",this.adapter.activity);
		}
	}
}
