/*
 * Handles every reply broadcast for the paper screen, hiding the progress spinner first and then
 * switching on the agreement code. 10097 loads and numbers a page of questions, and 10040 and
 * 10041 confirm adding and removing a collection. 10095 supplies a test id and goes on to
 * submitPaper, 10016 confirms submission and opens the score screen, and 10096 confirms the
 * answers were stored and closes the screen. The paper bean, collect id and question list it
 * updates are MyPaperActivity fields that the click and dialog listeners also read.
 */
package com.selberel.pma.activity.mycourse;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.google.gson.Gson;
import com.selberel.pma.R;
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

class PaperResponseReceiver extends BroadcastReceiver {
	final MyPaperActivity activity;

	PaperResponseReceiver(MyPaperActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		ProgressHelper.dismissProgress();
		// 服务层传到广播接收器的 是一个ResponseEntity对象
		final ResponseEntity responseEntity = (ResponseEntity) intent.getSerializableExtra(AppState.getInstance().requestDataTag);
		// 查询题目返回
		if (responseEntity.getAgreement() == 10097) {
			EquestionListBean equestionListBean = new Gson().fromJson(responseEntity.getEntity(), EquestionListBean.class);
			activity.paperBean = equestionListBean;
			// The reply's collect id picks the header icon, and CollectClickListener2 reads the
			// same field to choose between collecting and removing.
			activity.collectId = equestionListBean.getCollect_id();
			if (activity.collectId == null) {
				activity.commonHead.setTitleRightImage1(R.drawable.collect_img);
			} else {
				activity.commonHead.setTitleRightImage1(R.drawable.collect_yes);
			}
			// Page 1, as set by a pull-down, starts the question list afresh; later pages are
			// appended.
			if (activity.pageIndex == 1) {
				activity.questions.clear();
			}
			List<EquestionBean> newQuestions = equestionListBean.getEquestion_list();
			if (equestionListBean != null && newQuestions != null) {
				List<EquestionBean> newQuestions2 = new ArrayList<EquestionBean>();
				// Numbering continues from the current list size: with 10 questions already
				// listed, the next page starts at 第11题.
				int i = activity.questions.size();
				for (EquestionBean q : newQuestions) {
					q.setEques_type_name("第" + (++i) + "题");
					// Unless the paper is being continued, answers from the server are cleared so
					// each question starts unanswered.
					if (!activity.isContinue) {
						q.setMember_answer(null);
					}
					activity.questions.add(q);
				}
				Handler mHandler = new Handler(activity.getMainLooper());
				mHandler.post(new PaperListUpdater(this));
			}
			// The refresh animation is ended only for question replies; the other codes leave it
			// alone.
			activity.pullToRefreshList.onRefreshComplete();
			// 收藏反馈
		} else if (responseEntity.getAgreement() == 10040) {

			// The toast is shown before the reply is parsed, so it appears even when no collect id
			// comes back.
			StatusReporter.getInstance().showToast(activity.getApplicationContext(), "收藏成功！");
			CollectBean entity = new Gson().fromJson(responseEntity.getEntity(), CollectBean.class);
			if (entity != null && entity.getCollect_id() != null) {
				// Type T is the paper itself, as sent by CollectClickListener2. Any other type is
				// matched to a question whose eques_id equals collect_conid, and only the first
				// match is updated.
				if (entity.getCollect_type().equals("T")) {
					activity.paperBean.setCollect_id(entity.getCollect_id());
				} else {
					for (int i = 0; i < activity.questions.size(); i++) {
						EquestionBean q = activity.questions.get(i);
						if (q.getEques_id().equals(entity.getCollect_conid())) {
							// 试题加入普通收藏
							q.setCollect_id(entity.getCollect_id());
							activity.adapter.notifyDataSetChanged();
							break;
						}
					}
				}
			}
			// 取消收藏反馈
		} else if (responseEntity.getAgreement() == 10041) {
			StatusReporter.getInstance().showToast(activity.getApplicationContext(), "取消收藏成功");
			// 提交试卷答案反馈
		} else if (responseEntity.getAgreement() == 10016) {
			StatusReporter.getInstance().showToast(activity.getApplicationContext(), "试卷答案提交成功");

			EquestionListBean entity = new Gson().fromJson(responseEntity.getEntity(), EquestionListBean.class);

			// On success, the paper bean gets the test result, the answered questions and the
			// study plan id. It is then passed to MyScoreActivity with the paper name from the
			// launching intent, and the paper screen closes.
			if (entity.isSuccess() == true) {
				activity.paperBean.setTestBean(entity.getTestBean());
				activity.paperBean.setEquestion_list(activity.questions);
				activity.paperBean.setStudy_plan_id(activity.studyPlanId);
				// 进入成绩页面
				MyScoreActivity.start(activity, activity.paperBean, activity.getIntent().getStringExtra("KEY_EPAPER_NAME"), activity.courseId);
				activity.finish();
			}
			// 保存试卷答案反馈
		} else if (responseEntity.getAgreement() == 10096) {
			StatusReporter.getInstance().showToast(activity.getApplicationContext(), "试卷答案已经暂存成功");
			activity.finish();

		} else if (responseEntity.getAgreement() == 10095) {
			TestBean testBean = new Gson().fromJson(responseEntity.getEntity(), TestBean.class);
			// A test id from the reply is stored on the paper bean and the paper is submitted at
			// once. Without an id, the user gets a toast and nothing is submitted.
			if (testBean.getTest_id() != null) {
				activity.paperBean.setTest_id(testBean.getTest_id());
				activity.submitPaper();
			} else {
				StatusReporter.getInstance().showToast(activity.getApplicationContext(), "获取测试卷id 失败！");
			}
		}
	}
}
