/*
 * Toggles collection of a single exercise question from its row. A question with no collect id
 * gets an add request (10040) built from the member, question, course and study-plan ids; one with
 * an id gets a remove request (10041). Either way the row's icon switches at once and a progress
 * indicator stays up until LookExercisesReceiver handles the reply.
 */
package com.selberel.pma.activitynew;

import android.view.View;

import com.selberel.pma.R;
import com.selberel.pma.config.AppState;
import com.selberel.pma.entity.CollectBean;
import com.selberel.pma.entity.EquestionBean;
import com.selberel.pma.tools.RequestTask;
import com.selberel.pma.view.ProgressHelper;

//QuestionAdapter
class ExerciseCollectClickListener implements View.OnClickListener {
    final LookExercisesActivity.QuestionAdapter adapter;
    final LookExercisesActivity.QuestionAdapter.ViewHolder holder;
    final EquestionBean question;
    
    ExerciseCollectClickListener(LookExercisesActivity.QuestionAdapter adapter, EquestionBean question, LookExercisesActivity.QuestionAdapter.ViewHolder holder) {
	this.adapter = adapter;
	this.question = question;
	this.holder = holder;
    }
    
    @Override
    public void onClick(View v) {
    	// 收藏
    	if(question.getCollect_id() == null){
            CollectBean collect = new CollectBean(); 
            collect.setMember_id(AppState.getInstance().memberId);
            collect.setCollect_type("");
            // Here the question's own id is the collected content, not the paper id used by
            // CollectToggleClickListener.
            collect.setCollect_conid(question.getEques_id()); 	// 收藏内容ID
            collect.setCourse_id(adapter.activity.courseId);
            collect.setStudy_plan_id(adapter.activity.studyPlanId);
            @SuppressWarnings("unused")
    		RequestTask task = new RequestTask(adapter.activity, 10040, collect);
            holder.collectIcon.setImageResource(R.drawable.collect_yes);
    		ProgressHelper.showProgress("正在添加收藏中。。。", adapter.activity);
    	}else { // 取消收藏
    		CollectBean collect = new CollectBean();
    		collect.setCollect_id(question.getCollect_id());
            @SuppressWarnings("unused")
			RequestTask task = new RequestTask(adapter.activity, 10041, collect);
            // Cleared before the reply so the row reads as not collected; on the add branch no id
            // is set here.
            question.setCollect_id(null);
            holder.collectIcon.setImageResource(R.drawable.collect_img);
    		ProgressHelper.showProgress("正在取消收藏中。。。", adapter.activity);
    	}

    }
}
