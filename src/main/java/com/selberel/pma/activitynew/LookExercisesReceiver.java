/*
 * Handles collect replies for the exercise screen after dismissing the progress indicator. A 10040
 * add reply becomes a CollectBean: an empty collect_type stores the id for the whole paper in
 * listBean and collectId, otherwise the id goes to the question whose id matches the collected
 * content. A 10041 reply only shows a toast.
 */
package com.selberel.pma.activitynew;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.google.gson.Gson;
import com.selberel.pma.config.AppState;
import com.selberel.pma.config.StatusReporter;
import com.selberel.pma.entity.CollectBean;
import com.selberel.pma.entity.EquestionBean;
import com.selberel.pma.entity.ResponseEntity;
import com.selberel.pma.view.ProgressHelper;

class LookExercisesReceiver extends BroadcastReceiver {
	final LookExercisesActivity activity;
	LookExercisesReceiver(LookExercisesActivity activity) {
	    this.activity = activity;
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
        ProgressHelper.dismissProgress();
        ResponseEntity entity = (ResponseEntity) intent
    	    .getSerializableExtra(AppState.getInstance().requestDataTag);
        if (entity.getAgreement() == 10040) {
            StatusReporter.getInstance().showToast(
                    activity.getApplicationContext(), "");
        	Gson gson = new Gson();
        	CollectBean collect = gson.fromJson(
        		entity.getEntity(), CollectBean.class);
        	// A reply with no bean or no id leaves all state unchanged.
        	if(collect == null || collect.getCollect_id() == null){
        		return;
        	}
        	if(collect.getCollect_type().equals("")){
            	activity.listBean.setCollect_id(collect.getCollect_id());
            	activity.collectId = collect.getCollect_id();
        	} else {
        		for(int i = 0; i < activity.questions.size(); i++){
        			EquestionBean question = activity.questions.get(i);
        			if(question.getEques_id().equals(collect.getCollect_conid())){
        				question.setCollect_id(collect.getCollect_id());
        				activity.adapter.notifyDataSetChanged();
        				// Stops at the first matching question; the adapter redraws only when one
        				// matches.
        				break;
        			}
        		}
        	}

        } else if(entity.getAgreement() == 10041){
        	StatusReporter.getInstance().showToast(activity.getApplicationContext(), "取消收藏成功");
        } 
        
    }
	}
