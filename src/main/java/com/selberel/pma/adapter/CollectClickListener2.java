/*
 * Handles a click on a question's collect icon. When the question has no collect_id, it builds a
 * new collect record from the current member, the question and the adapter's course, study plan
 * and mycour ids, then sends request 10040. Otherwise it sends request 10041, carrying only the
 * existing collect_id. Both paths show a progress indicator, start the request, and then register
 * a result callback on the adapter's activity.
 */
package com.selberel.pma.adapter;

import android.view.View;
import android.widget.ImageView;

import com.selberel.pma.config.AppState;
import com.selberel.pma.entity.CollectBean;
import com.selberel.pma.entity.EquestionBean;
import com.selberel.pma.tools.RequestTask;
import com.selberel.pma.tools.StringUtil;
import com.selberel.pma.view.ProgressHelper;

class CollectClickListener2 implements View.OnClickListener {

	/**
	 * Package-visible adapter, used for its activity and for the ids that the new record copies.
	 */
	final ExerciseAdapter2 adapter;
	final EquestionBean question;
	/**
	 * The icon that was clicked; the result listeners reach it through this object to change its
	 * drawable.
	 */
	final ImageView imageView;

	CollectClickListener2(ExerciseAdapter2 adapter, EquestionBean question, ImageView imageView) {
		this.adapter = adapter;
		this.question = question;
		this.imageView = imageView;
	}

	@Override
	public void onClick(View v) {
		// 收藏 如果collect_id为空则新建，否则删除
		if (StringUtil.isBlank(this.question.getCollect_id())) {
			// Blank covers both null and empty ids, so either one creates a new record.
			CollectBean collect = new CollectBean();
			collect.setMember_id(AppState.getInstance().memberId);
			collect.setCollect_type("Q");
			collect.setCollect_conid(this.question.getEques_id());
			// These adapter fields must be set through its setters before a click, or the record
			// carries nulls.
			collect.setCourse_id(this.adapter.courseId);
			collect.setKpoint_id(this.question.getKpoint_id());
			collect.setStudy_plan_id(this.adapter.studyPlanId);
			collect.setMycour_id(this.adapter.mycourId);
			ProgressHelper.showProgress(AppState.getInstance().submittingMsg,
					this.adapter.activity);
			new RequestTask(this.adapter.activity,
					10040, collect);
			// On success, CollectResultListener swaps the icon to the collected drawable by
			// reading imageView from this listener.
			this.adapter.activity.setResultCallback(new CollectResultListener(this));
		} else {
			// Only the existing id is sent, because it alone identifies the record to remove.
			CollectBean collect = new CollectBean();
			collect.setCollect_id(this.question.getCollect_id());
			ProgressHelper.showProgress(AppState.getInstance().submittingMsg,
					this.adapter.activity);
			new RequestTask(this.adapter.activity,
					10041, collect);
			// The removal result goes to CollectStateListener, which is given this listener so it
			// can reach the question and the icon.
			this.adapter.activity.setResultCallback(new CollectStateListener(this));
		}
	}

}
