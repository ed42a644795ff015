/*
 * Handles a click on a question's collect icon. When the question has no collect_id, it builds a
 * collect request of type "Q" from the question and the adapter's course and study plan ids. It
 * then shows a progress message, starts a RequestTask and registers a callback on the activity
 * that turns the icon to its collected look. A question that is already collected only gets a
 * toast.
 */
package com.selberel.pma.adapter;

import android.view.View;
import android.widget.ImageView;

import com.selberel.pma.config.AppState;
import com.selberel.pma.entity.CollectBean;
import com.selberel.pma.entity.EquestionBean;
import com.selberel.pma.config.AppUtils;
import com.selberel.pma.tools.RequestTask;
import com.selberel.pma.tools.StringUtil;
import com.selberel.pma.view.ProgressHelper;

class CollectClickListener implements View.OnClickListener{
	final ExerciseAdapter adapter;
	final EquestionBean bean;
	final ImageView imageView;
	CollectClickListener(ExerciseAdapter adapter,EquestionBean bean,ImageView imageView){
		this.adapter=adapter;
		this.bean=bean;
		this.imageView=imageView;
	}
	@Override
	public void onClick(View v) {
		if(StringUtil.isBlank(bean.getCollect_id())){
			//表示未收藏过       不能在列表页取消收藏
			CollectBean collectBean=new CollectBean();
			collectBean.setMember_id(bean.getMember_id());
			collectBean.setCollect_type("Q");
			collectBean.setCollect_conid(bean.getEques_id());
			collectBean.setCourse_id(adapter.courseId);
			collectBean.setKpoint_id(bean.getKpoint_id());
			collectBean.setStudy_plan_id(adapter.studyPlanId);
			ProgressHelper.showProgress(AppState.getInstance().submittingMsg, adapter.activity);
			new RequestTask(adapter.activity, 10040, collectBean);
			// The callback keeps this listener so it can reach imageView when the result arrives.
			adapter.activity.setResultCallback(new CollectResultCallback(this));
		}else{
			AppUtils.showToast(adapter.activity, "您已收藏过了");
		}
	}
	
}
