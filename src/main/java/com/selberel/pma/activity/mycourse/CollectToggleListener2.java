/*
 * Toggles whether the exam paper open in MyExamPaperActivity is collected. It sends either an add
 * request or a remove request through RequestTask, and switches the header's right image without
 * waiting for any reply.
 */
package com.selberel.pma.activity.mycourse;

import android.view.View;

import com.selberel.pma.R;
import com.selberel.pma.config.AppState;
import com.selberel.pma.entity.CollectBean;
import com.selberel.pma.tools.RequestTask;

class CollectToggleListener2 implements View.OnClickListener {
	final MyExamPaperActivity activity;
	CollectToggleListener2 (MyExamPaperActivity activity) {
		this.activity=activity;
	}
	@Override
	public void onClick(View v) {
		// A null ignoredText means no collect id is held, so a new entry of collect type "T" is
		// built from the activity's paper, course and study plan ids.
		if(activity.ignoredText == null){
			CollectBean collectBean = new CollectBean();
			collectBean.setCollect_type("T");
			collectBean.setCollect_conid(activity.epaperId);
			collectBean.setCourse_id(activity.courseId);
			collectBean.setStudy_plan_id(activity.studyPlanId);
			collectBean.setMember_id(AppState.getInstance().memberId);
			collectBean.setMycour_id(activity.getIntent().getStringExtra("KEY_MY_COURSE_ID"));
			new RequestTask(activity, 10040, collectBean);
			activity.commonHead.setTitleRightImage1(R.drawable.collect_yes);
		}else{
			CollectBean collectBean = new CollectBean();
			collectBean.setCollect_id(activity.ignoredText);
			new RequestTask(activity, 10041, collectBean);
			// Cleared at once, so the next click takes the add branch.
			activity.ignoredText=null;
			activity.commonHead.setTitleRightImage1(R.drawable.collect_img);
		}
	}
}
