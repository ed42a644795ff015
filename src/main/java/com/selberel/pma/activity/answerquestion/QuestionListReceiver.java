/*
 * Handles QuestionListActivity's broadcasts: every action first dismisses the progress dialog,
 * then oneFlagB and collectionCourseLoading rebuild the list from QuestionDao sorted by ques_id
 * descending, reply and deletion results reload through loadData, and collectionCourseNoWifi only
 * hides the footer bar and ends any refresh.
 */
package com.selberel.pma.activity.answerquestion;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.selberel.pma.adapter.QuestionAdapter;
import com.selberel.pma.config.AppState;
import com.selberel.pma.config.AppUtils;
import com.selberel.pma.db.QuestionDao;
import com.selberel.pma.entity.QuestionBean;
import com.selberel.pma.view.ProgressHelper;

import java.util.List;

class QuestionListReceiver extends BroadcastReceiver {
	
	final QuestionListActivity activity;
	
	QuestionListReceiver(QuestionListActivity activity){
		this.activity = activity;
	}

	@Override
	public void onReceive(Context arg0, Intent intent) {
		
		List<QuestionBean> localQuestions = null;
		ProgressHelper.dismissProgress();
		String action = intent.getAction();
		
		if (action.equals(AppState.getInstance().oneFlagB)) {
				
			localQuestions = QuestionDao.getInstance().queryQuestionList(" order by ques_id desc ");
				
			// The adapter is created on the first result and afterwards only handed the new list,
			// so the same instance stays attached.
			if (activity.adapter != null) {
				activity.adapter.setQuestions(localQuestions);
			} else {
				activity.adapter = new QuestionAdapter(activity,
						localQuestions);
			}
			activity.listView.setAdapterAndUpdateTime(activity.adapter);

			// A pull-to-refresh load ends by completing the list's refresh state; any other load
			// dismisses the progress dialog instead.
			if (activity.listView.isRefreshing()) {
				activity.listView.onRefreshComplete();
			} else {
				ProgressHelper.dismissProgress();
			}

		} else if(action.equals(AppState.getInstance().submitSuccess)){
			
			AppUtils.showToast(activity, "回复成功");
			// The reply box is emptied and hidden before the reload, and pageIndex is kept, so the
			// same page is requested again.
			activity.contentInput.setText("");
			activity.replyLayout.setVisibility(View.GONE);
			activity.loadData();
		}else if(action.equals(AppState.getInstance().deleteQuestionSuccess)){
	
			AppUtils.showToast(activity, "删除问题成功");
			// Deletions reset pageIndex to 1 before reloading, so the list starts again from the
			// first page.
			activity.pageIndex = 1;
			activity.loadData();
	
		}else if(action.equals(AppState.getInstance().deleteReplySuccess)){
	
			AppUtils.showToast(activity, "删除回复成功");
			activity.pageIndex = 1;
			activity.loadData();
	
		}else if(action.equals(AppState.getInstance().collectionCourseLoading)){
			
			// Clears loadingMore and hides the footer bar so the footer can start another load,
			// then rebuilds the list the same way as the first branch.
			activity.loadingMore = false;
			activity.progressBar.setVisibility(View.GONE);
			localQuestions = QuestionDao.getInstance().queryQuestionList(" order by ques_id desc ");
			
			if (activity.adapter != null) {
				activity.adapter.setQuestions(localQuestions);
			} else {
				activity.adapter = new QuestionAdapter(activity,
						localQuestions);
			}
			activity.listView.setAdapterAndUpdateTime(activity.adapter);
		}
		else if(action.equals(AppState.getInstance().collectionCourseNoWifi)){


			// Only a visible footer bar and an active refresh are reset here; the list contents
			// stay as they were.
			if(activity.progressBar.getVisibility() == View.VISIBLE){
				activity.progressBar.setVisibility(View.GONE);
			}

			if(activity.listView.isRefreshing()){
				activity.listView.onRefreshComplete();
			}
		}

	}
	
}
