/*
 * Handles MyQuestionListActivity's broadcasts: after closing the progress dialog it rebuilds the
 * list from the local question table on oneFlagB and collectionCourseLoading, reloads after a
 * reply or a deletion, or, on collectionCourseNoWifi, only clears the loading, searching and
 * refresh states. Any exception, including one from a null action, is printed and swallowed.
 */
package com.selberel.pma.activity.answerquestion;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.selberel.pma.adapter.QuestionReplyAdapter;
import com.selberel.pma.config.AppState;
import com.selberel.pma.config.AppUtils;
import com.selberel.pma.db.QuestionDao;
import com.selberel.pma.entity.QuestionBean;
import com.selberel.pma.view.ProgressHelper;

import java.util.List;

class MyQuestionReceiver extends BroadcastReceiver {
	
	final MyQuestionListActivity activity;
	
	MyQuestionReceiver(MyQuestionListActivity activity){
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {

		try {
			
			List<QuestionBean> localQuestions = null;
			ProgressHelper.dismissProgress();
			String action = intent.getAction();
			if (action.equals(AppState.getInstance().oneFlagB)) {
				
				// Sorted by ques_id here, matching the load-more branch.
				localQuestions = QuestionDao.getInstance().queryQuestionList(" order by ques_id desc ");
				
				// The adapter is created on the first result and afterwards only handed the new
				// list, so the same instance stays attached across reloads.
				if (activity.questionAdapter != null) {
					activity.questionAdapter.setQuestions(localQuestions);
				} else {
					activity.questionAdapter = new QuestionReplyAdapter(activity,
							localQuestions);
				}
				activity.questionListView.setAdapterAndUpdateTime(activity.questionAdapter);
				if(activity.isSearching){
					activity.isSearching = false;
				}
				

				// A pull-to-refresh load ends by completing the list's refresh state; any other
				// load dismisses the progress dialog instead.
				if (activity.questionListView.isRefreshing()) {
					activity.questionListView.onRefreshComplete();
				} else {
					ProgressHelper.dismissProgress();
				}

			} else if(action.equals(AppState.getInstance().submitSuccess)){
				
				// The reply box is emptied and hidden before the reload, so the sent text is not
				// left behind.
				AppUtils.showToast(activity, "回复成功");
				activity.replyContentEditText.setText("");
				activity.replyInputLayout.setVisibility(View.GONE);
				activity.loadQuestions();
			}else if(action.equals(AppState.getInstance().deleteQuestionSuccess)){
		
				AppUtils.showToast(activity, "删除问题成功");
				activity.loadQuestions();
		
			}else if(action.equals(AppState.getInstance().deleteReplySuccess)){
		
				AppUtils.showToast(activity, "删除回复成功");
				activity.loadQuestions();
		
			}else if(action.equals(AppState.getInstance().collectionCourseLoading)){
				// The load-more result turns off isLoading and the footer bar before rebuilding
				// the list the same way as the first branch.
				activity.isLoading = false;
				activity.footProgressBar.setVisibility(View.GONE);
				localQuestions = QuestionDao.getInstance().queryQuestionList(" order by ques_id desc ");
				
				if (activity.questionAdapter != null) {
					activity.questionAdapter.setQuestions(localQuestions);
				} else {
					activity.questionAdapter = new QuestionReplyAdapter(activity,
							localQuestions);
				}
				activity.questionListView.setAdapterAndUpdateTime(activity.questionAdapter);
			}
			else if(action.equals(AppState.getInstance().collectionCourseNoWifi)){
				// Clears both flags and any visible footer bar or active refresh, leaving the list
				// contents as they were.
				activity.isLoading = false;
				activity.isSearching = false;
				if(activity.footProgressBar.getVisibility() == View.VISIBLE){
					activity.footProgressBar.setVisibility(View.GONE);
				}

				if(activity.questionListView.isRefreshing()){
					activity.questionListView.onRefreshComplete();
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

	}
	
}
