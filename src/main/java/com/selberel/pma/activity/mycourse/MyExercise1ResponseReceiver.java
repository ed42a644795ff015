/*
 * Handles server responses broadcast to the exercise screen and branches on the agreement code. A
 * question page is appended with running number labels, and a refresh is then posted. An
 * add-collect reply stores the returned collect id on the matching question. A start-test reply
 * stores the test id and submits the answers. Every response dismisses the progress dialog first
 * and ends the pull-to-refresh animation last.
 */
package com.selberel.pma.activity.mycourse;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.Toast;

import com.google.gson.Gson;
import com.selberel.pma.config.AppState;
import com.selberel.pma.config.StatusReporter;
import com.selberel.pma.entity.CollectBean;
import com.selberel.pma.entity.EquestionBean;
import com.selberel.pma.entity.EquestionListBean;
import com.selberel.pma.entity.ResponseEntity;
import com.selberel.pma.entity.TestBean;
import com.selberel.pma.view.ProgressHelper;

import java.util.ArrayList;
import java.util.List;

class MyExercise1ResponseReceiver extends BroadcastReceiver {
	final MyExerciseActivity1 activity;

	MyExercise1ResponseReceiver(MyExerciseActivity1 activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		ProgressHelper.dismissProgress();
		ResponseEntity responseEntity = (ResponseEntity) intent.getSerializableExtra(AppState.getInstance().requestDataTag);
		if (responseEntity.getAgreement() == 10097) {// 试题列表
			Gson gson = new Gson();
			// The parsed bean replaces the previous page's, so the total read later by the refresh
			// runnable comes from the latest response.
			this.activity.exerciseList = gson.fromJson(responseEntity.getEntity(), EquestionListBean.class);
			//如果是第一页
			if (this.activity.pageIndex == 1) {
				this.activity.questions.clear();
				this.activity.adapter.notifyDataSetChanged();
			}
			if (this.activity.exerciseList != null) {
				List<EquestionBean> questionList = this.activity.exerciseList.getEquestion_list();
				if (questionList != null) {
					List<EquestionBean> showQuestionList = new ArrayList<EquestionBean>();
					// Numbering continues from the questions already held. With 10 loaded, the
					// first question of the next page is labelled number 11.
					int num = this.activity.questions.size();
					for (int i = 0; i < questionList.size(); i++) {
						EquestionBean eques = questionList.get(i);
						num += 1;
						eques.setEques_type_name("第" + num + "题");
						this.activity.questions.add(eques);
					}
					Runnable runnable = new MyExercise1RefreshRunnable(this);
					
					// The total count, answer recount and adapter refresh are posted to the main
					// looper instead of running inline.
					Handler handler = new Handler(this.activity.getMainLooper());
					handler.post(runnable);
				}
			}
		} else if (responseEntity.getAgreement() == 10040) {// 添加收藏
			StatusReporter.getInstance().showToast(this.activity.getApplicationContext(), "收藏成功！");
			Gson gson = new Gson();
			CollectBean collectBean = gson.fromJson(responseEntity.getEntity(), CollectBean.class);
			if (collectBean != null && collectBean.getCollect_id() != null) {
				// Only collections whose type is not T are matched against the questions by
				// question id. The first match takes the collect id and the loop stops.
				if (!collectBean.getCollect_type().equals("T")) {
					for (int i = 0; i < this.activity.questions.size(); i++) {
						EquestionBean bean = this.activity.questions.get(i);
						if (bean.getEques_id().equals(collectBean.getCollect_conid()) ) {
							bean.setCollect_id(collectBean.getCollect_id());
							this.activity.adapter.notifyDataSetChanged();
							break;
						}
					}
				}
			}
		} else if (responseEntity.getAgreement() == 10041) {// 取消收藏
			StatusReporter.getInstance().showToast(this.activity.getApplicationContext(), "取消收藏成功");
		} else if (responseEntity.getAgreement() == 10095) {// 开始测试
			Gson gson = new Gson();
			TestBean test = gson.fromJson(responseEntity.getEntity(), TestBean.class);
			// An empty test id only shows a failure toast. A non-empty one is applied and the
			// answers submitted only when a question list has been loaded, which completes the
			// first-check flow that startTest began.
			if (!TextUtils.isEmpty(test.getTest_id())) {
				if (this.activity.exerciseList != null) {
					this.activity.exerciseList.setTest_id(test.getTest_id());
					this.activity.submitAnswers();
				}
			} else {
				Toast.makeText(context, "获取测试卷Id失败", Toast.LENGTH_SHORT).show();
			}
		}
		this.activity.pullListView.onRefreshComplete();
	}

}
