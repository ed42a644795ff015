package com.selberel.pma.activity.mycourse;

import android.view.View;

import com.selberel.pma.R;
import com.selberel.pma.config.AppState;
import com.selberel.pma.entity.CollectBean;
import com.selberel.pma.tools.RequestTask;

class CollectClickListener2 implements View.OnClickListener {
	final MyPaperActivity activity;

	CollectClickListener2(MyPaperActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// collectId holds the paper's collect id, and null means not collected, so each click toggles
		// between collecting and removing.
		if (activity.collectId == null) {
			CollectBean collectBean = new CollectBean();
			collectBean.setCollect_type("T");
			collectBean.setCollect_conid(activity.epaperId);
			collectBean.setCourse_id(activity.courseId);
			collectBean.setStudy_plan_id(activity.studyPlanId);
			collectBean.setMember_id(AppState.getInstance().memberId);
			collectBean.setMycour_id(activity.getIntent().getStringExtra("KEY_MY_COURSE_ID"));
			new RequestTask(activity, 10040, collectBean);
			// The icon changes at once, before the server replies.
			activity.commonHead.setTitleRightImage1(R.drawable.collect_yes);
		} else {
			CollectBean collectBean = new CollectBean();
			collectBean.setCollect_id(activity.collectId);
			new RequestTask(activity, 10041, collectBean);
			// collectId is cleared immediately, so the next click collects again without waiting for
			// the removal reply.
			activity.collectId = null;
			activity.commonHead.setTitleRightImage1(R.drawable.collect_img);
		}
	}
}
