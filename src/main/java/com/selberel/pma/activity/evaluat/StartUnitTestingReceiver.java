/*
 * Drives the timed unit test screen from four broadcast actions. oneFlagB carries one page of
 * questions as JSON in the data extra. Page 1 sets the collect state, replaces the shared
 * questions list and ends the refresh; later pages append and end the load-more. The first such
 * broadcast also starts the countdown. submitSuccess opens the result screen with the time used
 * and the paper's total time length, and the two collect actions notify, refresh or mark the paper
 * as collected. Exceptions are printed, and the progress dialog is dismissed after every
 * broadcast.
 */
package com.selberel.pma.activity.evaluat;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.google.gson.Gson;
import com.selberel.pma.R;
import com.selberel.pma.config.AppState;
import com.selberel.pma.config.AppUtils;
import com.selberel.pma.db.ExerciseDao;
import com.selberel.pma.db.UnitTestingDao;
import com.selberel.pma.entity.EquestionBean;
import com.selberel.pma.entity.EquestionListBean;
import com.selberel.pma.entity.TestBean;
import com.selberel.pma.tools.StringUtil;
import com.selberel.pma.view.ProgressHelper;

import java.util.List;

class StartUnitTestingReceiver extends BroadcastReceiver {

	final StartUnitTestingActivity activity;

	/**
	 * Guards the countdown start for this receiver instance; it is set once and never reset.
	 */
	private boolean timerStarted;

	StartUnitTestingReceiver(StartUnitTestingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		try {
			String action = intent.getAction();
			if (action.equals(AppState.getInstance().oneFlagB))
			{
				// Starts the countdown on a new thread, once. It runs until destroyed is set.
				if (!timerStarted) {
					timerStarted = true;
					new Thread(activity.timeRunnable).start();
				}
				// 获取试题列表并，显示
				String data = intent.getStringExtra("data");
				// Parsed with Gson into EquestionListBean; cur_page then decides between replacing
				// and appending.
				EquestionListBean questionListBean = (new Gson()).fromJson(data, EquestionListBean.class);
				List<EquestionBean> questionList = questionListBean.getEquestion_list();
				// A cur_page of 0 or less matches neither branch, so the list and the refresh view
				// are left untouched.
				if (questionListBean.getCur_page() == 1) {
					// 判断试卷的收藏状态
					if (!StringUtil.isBlank(questionListBean.getCollect_id())) {
						activity.menuView.setBackgroundResource(R.drawable.collect_yes);
						activity.collected = true;
					} else {
						activity.menuView.setBackgroundResource(R.drawable.collect_img);
						activity.collected = false;
					}

					// The list is cleared before the size check, but setQuestions is called only
					// when the page holds questions.
					activity.questions.clear();
					if (questionList != null && questionList.size() > 0) {
						activity.questions.addAll(questionList);
						activity.adapter.setQuestions(activity.questions);
						// The parsed page list is emptied after its items are copied; the adapter
						// was given activity.questions, not this list.
						questionList.clear();
					}
					activity.refreshView.finishRefresh();
				} else if (questionListBean.getCur_page() > 1) {
					if (questionList != null && questionList.size() > 0) {
						activity.questions.addAll(questionList);
						activity.adapter.setQuestions(activity.questions);
						questionList.clear();
					}
					activity.refreshView.finishLoadMore();
				}

			} else if (action.equals(AppState.getInstance().submitSuccess))
			{
				// 获取最近的考试结果并跳转到结果页面
				TestBean recentResult = ExerciseDao.getInstance().loadLastTestResult(activity.epaperId, activity.memberId);
				Intent gotoResult = new Intent(activity, ResultDetailActivity.class);
				gotoResult.putExtra("course", activity.epaperName);
				gotoResult.putExtra("all_score", (recentResult.getTest_score()) + "");
				gotoResult.putExtra("score", (recentResult.getTest_real_score()) + "");
				// Time used is the paper's time length minus the remaining haveTime. For example,
				// a length of 1800 with 600 left gives 1200, which is formatted for the time
				// extra.
				String usedTime = (Integer.parseInt(UnitTestingDao.getInstance().getEpaperTimelen(activity.epaperId)) - activity.haveTime)+"";
				gotoResult.putExtra("time", AppUtils.formatDuration(Integer.parseInt(usedTime)));
				// all_time is the paper's full time length, formatted the same way.
				gotoResult.putExtra("all_time", AppUtils.formatDuration(Integer.parseInt(UnitTestingDao.getInstance().getEpaperTimelen(activity.epaperId))));
				activity.startActivity(gotoResult);
				activity.finish();
			} else if (action.equals(AppState.getInstance().newAddCollectionTestques)) {
				if (activity.callback != null) {
					activity.callback.onCollectResult(true, null);
				}
				AppUtils.showToast(activity, "试题收藏成功");
				// 刷新试题列表
				EquestionListBean questionListBean = ExerciseDao.getInstance().loadQuestions(activity.epaperId);
				activity.adapter.setQuestions(questionListBean.getEquestion_list());
			} else if (action.equals(AppState.getInstance().newAddCollectionTestpaper)) {
				AppUtils.showToast(activity, "试卷收藏成功");
				activity.collected = true;
				activity.menuView.setBackgroundResource(R.drawable.collect_yes);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			ProgressHelper.dismissProgress();
		}
	}
}
