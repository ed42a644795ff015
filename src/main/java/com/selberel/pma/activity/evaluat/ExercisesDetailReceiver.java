/*
 * Refreshes the exercise detail screen when a broadcast with the oneFlagB action arrives. It reads
 * the stored paper record for the activity's epaperId and userId, and decides from the last test
 * id and two status fields whether there is an attempt to resume. It writes that result to
 * hasRecord and to the start and continue buttons. It then fills the name, score, pass score,
 * start time, provider, elapsed time and answered/total views, counting answers from the JSON
 * saved in shared preferences under the epaperId. Any exception is printed, and the progress
 * dialog is dismissed in finally.
 */
package com.selberel.pma.activity.evaluat;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ab.util.JsonUtil;
import com.ab.util.LogUtil;
import com.ab.util.SharedPreferencesUtil;
import com.selberel.pma.R;
import com.selberel.pma.config.AppState;
import com.selberel.pma.config.AppUtils;
import com.selberel.pma.db.ExercisesDetailDao;
import com.selberel.pma.entity.EpaperBean;
import com.selberel.pma.tools.StringUtil;
import com.selberel.pma.view.ProgressHelper;

import java.util.HashMap;
import java.util.Map;

class ExercisesDetailReceiver extends BroadcastReceiver {

	final ExercisesDetailActivity activity;

	ExercisesDetailReceiver(ExercisesDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		try {
			String action = intent.getAction();
			if (action.equals(AppState.getInstance().oneFlagB))
			{
				// The record is looked up per paper and per user; when none is found, the label,
				// hasRecord and the continue button are left as they were.
				EpaperBean epaper = ExercisesDetailDao.getInstance().findByEpaperAndMember(activity.epaperId, activity.userId);
				if (epaper != null) {
					
					String epaperStatus = epaper.getEpaper_status();
					String lastTestStatus = epaper.getLast_test_status();
					String lastTestId = epaper.getLast_test_id();
					// Defaults are the start label and no record; the checks below switch to the
					// restart label only when a last test id and a paper status are both
					// non-blank.
					activity.startButton.setText("开始练习");
					
					activity.hasRecord=false;
					// Worked cases: a paper status other than "C" gives restart; status "C" with a
					// blank last test status also gives restart; status "C" with a last test
					// status other than "C" gives restart; both "C" keep the start label.
					if(!StringUtil.isBlank(lastTestId)&&!StringUtil.isBlank(epaperStatus)){
						if(!epaperStatus.equals("C")){
							activity.startButton.setText("重新开始");
							activity.hasRecord=true;
						}else if(!StringUtil.isBlank(lastTestStatus)){
							if(!lastTestStatus.equals("C")){
								activity.startButton.setText("重新开始");
								activity.hasRecord=true;
							}
						}else{
							activity.startButton.setText("重新开始");
							activity.hasRecord=true;
						}
					}
					
					// The continue button follows the label text; the label and hasRecord were set
					// together above, so restart means enabled with buy_background.
					if ("重新开始".equals(activity.startButton.getText().toString())) {
						activity.continueButton.setEnabled(true);
						activity.continueButton.setBackgroundResource(R.drawable.buy_background);
					} else {
						activity.continueButton.setEnabled(false);
						activity.continueButton.setBackgroundResource(R.drawable.gray_bar);
					}
				}
				activity.epaperNameView.setText(epaper.getEpaper_name());
				activity.scoreExercisesView.setText(epaper.getEpaper_score());
				// The pass score falls back to "0" when test_score is blank.
				String passScore = "0";
				if (!StringUtil.isBlank(epaper.getTest_score())) {
					passScore = epaper.getTest_score();
				}
				activity.passScoreView.setText(passScore);
				activity.announcedTimeView.setText(epaper.getEpaper_start_time());
				activity.providerNameView.setText(epaper.getUser_name());
				
				// Elapsed time is shown only when hasRecord is true; a missing or non-numeric
				// have_time leaves timeCount at 0, which displays 00:00:00, the same as having no
				// record.
				int timeCount = 0;
				if (activity.hasRecord) {
					try {
						timeCount = Integer.parseInt(epaper.getHave_time());
					} catch (Exception e) {
					}
					if (timeCount == 0) {
						activity.timeCountView.setText("00:00:00");
					} else {
						activity.timeCountView.setText(AppUtils.formatDuration(timeCount));
					}
				} else {
					activity.timeCountView.setText("00:00:00");
				}

				// The total question count falls back to "0" when blank.
				String all_requestion_num = "0";
				if (!StringUtil.isBlank(epaper.getAll_requestion_num())) {
					all_requestion_num =epaper.getAll_requestion_num();
				}
				
				// 已答题数取自本地保存的答案
				String testResultDetail = SharedPreferencesUtil.getString(activity.getApplicationContext(), activity.epaperId);
				
				// The entry count of the parsed answer map is the answered number, so three stored
				// answers with a total of 10 display "3/10".
				Map<String, String> answersMap = JsonUtil.fromJson(testResultDetail, HashMap.class);
				int ansNum =answersMap.size();
				String have_answer_num =ansNum+""; 			
				activity.answerCountView.setText(have_answer_num + "/" + all_requestion_num);
				LogUtil.log(activity.getApplicationContext(), testResultDetail);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// Dismissed in finally so the progress dialog closes even when reading the record or
			// parsing the answers throws.
			ProgressHelper.dismissProgress();
		}
	}
}
