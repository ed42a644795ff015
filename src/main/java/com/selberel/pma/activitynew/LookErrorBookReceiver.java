/*
 * Handles broadcast replies for the wrong-question book, dismissing the progress indicator first
 * and ending the pull-to-refresh last. A 10035 reply is a page of wrong questions: page 1 replaces
 * the list, later pages append, each item is numbered by position and, unless the activity is
 * continuing, has its answer cleared. A 10041 reply shows a toast; an updateWrongQuestion reply
 * removes the deleted question by id and redraws.
 */
package com.selberel.pma.activitynew;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.google.gson.Gson;
import com.selberel.pma.config.ApiManager;
import com.selberel.pma.config.AppState;
import com.selberel.pma.config.StatusReporter;
import com.selberel.pma.entity.ResponseEntity;
import com.selberel.pma.entity.WrongQuestionBean;
import com.selberel.pma.entity.WrongQuestionListBean;
import com.selberel.pma.view.ProgressHelper;

import java.util.List;

class LookErrorBookReceiver extends BroadcastReceiver {
	final LookErrorBookActivity activity;
	LookErrorBookReceiver(LookErrorBookActivity activity) {
	    this.activity = activity;
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
            ProgressHelper.dismissProgress();
            ResponseEntity entity = (ResponseEntity) intent
        	    .getSerializableExtra(AppState.getInstance().requestDataTag);
            if (entity.getAgreement() == 10035) {
        	Gson gson = new Gson();
        	WrongQuestionListBean info = gson.fromJson(
        		entity.getEntity(), WrongQuestionListBean.class);
        	if(activity.currentPage == 1){
        	    activity.questions.clear();
        	}
        	List<WrongQuestionBean> list = info != null ? info.getWrong_question_list() : null;
        	if (info != null && list != null) {
        	    // Numbering continues from the list size: with 20 rows loaded, the first new item
        	    // is labelled 21, the next 22.
        	    int i = activity.questions.size() + 1;
        	    for(int j = 0; j < list.size(); j++){
        	    	WrongQuestionBean object = list.get(j);
        	    	object.setEques_type_name(i + "");
        	    	i++;
        	    	if(!activity.isContinue){
        	    		object.setMember_answer(null);
        	    	}
        	    	activity.questions.add(object);
        	    }
        	    // The adapter refresh is posted to the main looper through RefreshAdapterRunnable.
        	    Handler handler = new Handler(activity.getMainLooper());
                handler.post(new RefreshAdapterRunnable(this));
        	}
            } else if(entity.getAgreement() == 10041){
            	StatusReporter.getInstance().showToast(activity.getApplicationContext(), "取消收藏成功");
            } else if(entity.getAgreement() == ApiManager.getInstance().updateWrongQuestion){
            	Gson gson = new Gson();
            	WrongQuestionBean wrongQuestion = gson.fromJson(entity.getEntity(), WrongQuestionBean.class);
            	for(int i = 0; i < activity.questions.size(); i++){
            		WrongQuestionBean temp = activity.questions.get(i);
            		if(wrongQuestion.getWques_id().equals(temp.getWques_id())){
            			// Only the first row with the same wques_id is removed, and the break ends
            			// the index loop right after the removal.
            			activity.questions.remove(temp);
            			break;
            		}
            	}
            	StatusReporter.getInstance().showToast(activity.getApplicationContext(), "");
            	activity.adapter.notifyDataSetChanged();
            }
            // Runs for every agreement code, including unhandled ones and a 10035 page with no
            // list.
            activity.refreshListView.onRefreshComplete();
            
        }
	}
