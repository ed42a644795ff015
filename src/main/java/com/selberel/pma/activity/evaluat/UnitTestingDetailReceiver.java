/*
 * Fills the unit test detail screen when the oneFlagB broadcast arrives. It reads the paper record
 * for epaperId and memberId and sets hasRecord and the start or restart label from the last test
 * id and status fields. It enables the continue button only for restart. The time shown is the
 * saved have_time when there is a record, otherwise the paper's full time length from
 * UnitTestingDao, and the answered count comes from the record or is 0. Exceptions are printed,
 * and the progress dialog is dismissed in finally.
 */
package com.selberel.pma.activity.evaluat;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.selberel.pma.R;
import com.selberel.pma.config.AppState;
import com.selberel.pma.config.AppUtils;
import com.selberel.pma.db.ExercisesDetailDao;
import com.selberel.pma.db.UnitTestingDao;
import com.selberel.pma.entity.EpaperBean;
import com.selberel.pma.tools.StringUtil;
import com.selberel.pma.view.ProgressHelper;

class UnitTestingDetailReceiver extends BroadcastReceiver {

	final UnitTestingDetailActivity activity;

	UnitTestingDetailReceiver(UnitTestingDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		try {
			String action = intent.getAction();
			if (action.equals(AppState.getInstance().oneFlagB))
			{
				EpaperBean epaper = ExercisesDetailDao.getInstance().findByEpaperAndMember(activity.epaperId, activity.memberId);
				if (epaper != null) {
					
					String epaperStatus = epaper.getEpaper_status();
					String lastTestStatus = epaper.getLast_test_status();
					
					activity.startButton.setText("开始练习");
					
					activity.hasRecord=false;
					String lastTestId = epaper.getLast_test_id();
					// A blank last test id or paper status keeps the start label. A status other
					// than "C" gives restart, and status "C" gives restart unless the last test
					// status is also "C".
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
					
					// The continue button follows the label text: restart enables it with
					// buy_background, and the start label disables it with gray_bar.
					if ("重新开始".equals(activity.startButton.getText().toString())) {
						activity.continueButton.setEnabled(true);
						activity.continueButton.setBackgroundResource(R.drawable.buy_background);
					} else {
						activity.continueButton.setEnabled(false);
						activity.continueButton.setBackgroundResource(R.drawable.gray_bar);
					}
				}
				
				activity.epaperNameView.setText(epaper.getEpaper_name());
				activity.scoreView.setText(epaper.getEpaper_score());
				String passScore = "0";
				if (!StringUtil.isBlank(epaper.getTest_score())) {
					passScore = epaper.getTest_score();
				}
				activity.passScoreView.setText(passScore);
				activity.announcedTimeView.setText(epaper.getEpaper_start_time());
				activity.providerView.setText(epaper.getUser_name());
				// Any parse failure, including a missing value, leaves timelen at 0, which
				// displays 00:00:00.
				int timelen = 0;
				try {
					// With a record, the saved have_time is shown; otherwise the paper's full time
					// length is shown, so a fresh paper displays its whole allowance.
					if(activity.hasRecord){
						timelen = Integer.parseInt(epaper.getHave_time());
					}else{
						timelen=Integer.parseInt(UnitTestingDao.getInstance().getEpaperTimelen(activity.epaperId));
					}
				} catch (Exception e) {
				}
				if(timelen==0){
					activity.timeNumView.setText("00:00:00");
				}else{
					activity.timeNumView.setText(AppUtils.formatDuration(timelen));
				}
				
				
				// With a record, have_answer_num and all_requestion_num each default to "0" when
				// blank, so 4 of 20 displays "4/20". Without a record the answered part is fixed
				// at 0, e.g. "0/20".
				if(activity.hasRecord){
					String all_requestion_num = "0";
					if (!StringUtil.isBlank(epaper.getAll_requestion_num())) {
						all_requestion_num =epaper.getAll_requestion_num();
					}
					String have_answer_num = "0";
					if (!StringUtil.isBlank(epaper.getHave_answer_num())) {
						have_answer_num =epaper.getHave_answer_num();
					}
					activity.answerNumView.setText(have_answer_num + "/" + all_requestion_num);
				}else{
					String all_requestion_num = "0";
					if (!StringUtil.isBlank(epaper.getAll_requestion_num())) {
						all_requestion_num =epaper.getAll_requestion_num();
					}
					activity.answerNumView.setText("0/" + all_requestion_num);
				}
				
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			ProgressHelper.dismissProgress();
		}
	}
}
