/*
 * Toggles whether the whole exercise paper shown in LookExercisesActivity is collected, using the
 * activity's collectId to pick the branch. A null id means not collected, so an add request
 * (10040) is sent with the member, paper, course and study-plan ids; otherwise a remove request
 * (10041) is sent for that id.
 */
package com.selberel.pma.activitynew;

import android.view.View;

import com.selberel.pma.R;
import com.selberel.pma.config.AppState;
import com.selberel.pma.entity.CollectBean;
import com.selberel.pma.tools.RequestTask;

//LookExercisesActivity
class CollectToggleClickListener implements View.OnClickListener {
    final LookExercisesActivity activity;
    
    CollectToggleClickListener(LookExercisesActivity activity) {
	this.activity = activity;
    }
    
    @Override
    public void onClick(View v) {
    	if(activity.collectId == null){
            CollectBean collect = new CollectBean(); 
            collect.setMember_id(AppState.getInstance().memberId);
            collect.setCollect_type("");
            collect.setCollect_conid(activity.epaperId); 					// 收藏内容ID
            collect.setCourse_id(activity.courseId);
            collect.setStudy_plan_id(activity.studyPlanId);
            @SuppressWarnings("unused")
			RequestTask task = new RequestTask(activity, 10040, collect);
            // The icon flips at once, before any reply; collectId stays null until
            // LookExercisesReceiver stores the id from the 10040 reply.
            activity.commonHead.setTitleRightImage1(R.drawable.collect_yes);

    	}else {
    		CollectBean collect = new CollectBean();
    		collect.setCollect_id(activity.collectId);
            @SuppressWarnings("unused")
			RequestTask task = new RequestTask(activity, 10041, collect);
            // Cleared at once, so a second tap sends a new add request.
            activity.collectId = null;
            activity.commonHead.setTitleRightImage1(R.drawable.collect_img);

    	}
    }

}
