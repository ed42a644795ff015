/*
 * Drives the exercise-taking screen from four broadcast actions. oneFlagB starts the elapsed-time
 * thread, sets the collect icon and flag from the paper's collect_id, and builds the question
 * adapter from locally loaded questions. submitSuccess opens the result screen with the latest
 * test result and closes this one. newAddCollectionTestques notifies the callback and reloads the
 * adapter's questions, and newAddCollectionTestpaper marks the paper collected. Exceptions are
 * printed, and the progress dialog is dismissed after every broadcast.
 */
package com.selberel.pma.activity.evaluat;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.selberel.pma.R;
import com.selberel.pma.adapter.ExerciseAdapter;
import com.selberel.pma.config.AppState;
import com.selberel.pma.config.AppUtils;
import com.selberel.pma.db.ExerciseDao;
import com.selberel.pma.entity.EquestionListBean;
import com.selberel.pma.entity.TestBean;
import com.selberel.pma.tools.StringUtil;
import com.selberel.pma.view.ProgressHelper;

class StartExercisesReceiver extends BroadcastReceiver {

	final StartExercisesActivity activity;

	StartExercisesReceiver(StartExercisesActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		try {
			String action = intent.getAction();
			if (action.equals(AppState.getInstance().oneFlagB))
			{
				// Runs StartExercisesTimer on its own thread. It increments haveTime once a second
				// while saved is false, until destroyed is set.
				new Thread(activity.timeRunnable).start();
				// 获取试题列表并，显示
				EquestionListBean questionListBean = ExerciseDao.getInstance().loadQuestions(activity.epaperId);
				// 判断试卷的收藏状态
				if (!StringUtil.isBlank(questionListBean.getCollect_id())) {
					activity.menuView.setBackgroundResource(R.drawable.collect_yes);
					activity.collected = true;
				} else {
					activity.menuView.setBackgroundResource(R.drawable.collect_img);
					activity.collected = false;
				}

				// The newAddCollectionTestques branch reuses this adapter instance, giving it a
				// freshly loaded list.
				activity.adapter = new ExerciseAdapter(activity, questionListBean.getEquestion_list(), activity.mode);
				// The adapter receives the study plan and course ids before it is attached to the
				// list.
				activity.adapter.setStudyPlanId(activity.studyPlanId);
				activity.adapter.setCourseId(activity.courseId);
				activity.exercisesList.setAdapter(activity.adapter);
			} else if (action.equals(AppState.getInstance().submitSuccess))
			{
				// 获取最近的考试结果并跳转到结果页面
				TestBean recentResult = ExerciseDao.getInstance().loadLastTestResult(activity.epaperId, activity.memberId);
				Intent gotoResult = new Intent(activity, ResultDetailActivity.class);
				gotoResult.putExtra("course", activity.epaperName);
				gotoResult.putExtra("all_score", (recentResult.getTest_score()) + "");
				gotoResult.putExtra("score", (recentResult.getTest_real_score()) + "");
				// The time extra is the elapsed haveTime. all_time is fixed to "--" here, whereas
				// the unit test flow passes the paper's full time length.
				gotoResult.putExtra("time", AppUtils.formatDuration(activity.haveTime));
				gotoResult.putExtra("all_time","--");
				activity.startActivity(gotoResult);
				// finish removes this screen from the back stack, so going back from the result
				// screen skips it.
				activity.finish();
			} else if (action.equals(AppState.getInstance().newAddCollectionTestques)) {
				// The callback is optional; when it is set, it is told the question was collected
				// before the list is reloaded.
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
