/*
 * Shows the locally stored details of one paper in practice or exam mode, as chosen by the "flag"
 * extra, and opens LocalExercisesActivity either fresh or resuming. onCreate registers the
 * receiver, and initViews then labels the screen and sends the paper-info request 10060 behind a
 * progress dialog. onResume reads the per-mode continue flag that LocalExercisesActivity sets when
 * answers are put aside, enables or greys out the continue button, and calls refreshView to fill
 * the fields from EpaperDao2. A fresh start clears the stored answers, the used time and that flag
 * before launching.
 */
package com.selberel.pma.activity.index;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ab.f.ab;
import com.ab.f.s;
import com.selberel.pma.R;
import com.selberel.pma.activity.BaseActivity;
import com.selberel.pma.config.AppState;
import com.selberel.pma.db.EpaperDao2;
import com.selberel.pma.db.ExerciseQuestionDao;
import com.selberel.pma.entity.ExamBean;
import com.selberel.pma.tools.AppContextTool;
import com.selberel.pma.tools.RequestTask;
import com.selberel.pma.view.ProgressHelper;
import com.selberel.pma.config.AppUtils;

import java.util.HashMap;

public class LocalExercisesDetailActivity extends BaseActivity {

	private TextView titleTv;
	private TextView epaperNameTv;
	/** 已答题数 */
	private TextView answerNumTv;

	/** 已用时长 */
	private TextView timeNumTv;
	/** 考试总分 */
	private TextView scoreLabelTv;
	private TextView scoreNumTv, passScoreTv, announcedTimeTv, providerNameTv;

	private String epaperId;
	private Button startButton, continueButton;

	private boolean isExam;

	/**
	 * Assigned in refreshView, which onResume runs before any click reaches click(), so the start
	 * button can use it.
	 */
	private EpaperDao2 examDao;

	/**
	 * Listens only for the localExercisesDetail action added in initReceiver.
	 */
	private BroadcastReceiver receiver = new LocalExercisesDetailReceiver(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_local_exercises_detail);
		initReceiver();
		initViews();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The flag is looked up by mode only, not by paper id.
		if (AppContextTool.getInstance().isContinue(isExam)) {
			// 如果是继续做题，则设置继续做题按钮有效
			this.continueButton.setEnabled(true);
			this.continueButton.setBackgroundResource(R.drawable.buy_background);

			if (isExam) {
				startButton.setText("重新评测");
			} else {
				startButton.setText("重新练习");
			}
		} else {
			this.continueButton.setEnabled(false);
			this.continueButton.setBackgroundResource(R.drawable.gray_bar);

			if (isExam) {
				startButton.setText("开始评测");
			} else {
				startButton.setText("开始练习");
			}
		}

		refreshView();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(receiver);
	}

	private void initViews() {
		epaperNameTv = (TextView) findViewById(R.id.localexe_mEpaperNameTv);
		answerNumTv = (TextView) findViewById(R.id.localexe_tv_have_answer_num);
		timeNumTv = (TextView) findViewById(R.id.localexe_tv_have_time_num);
		scoreLabelTv = (TextView) findViewById(R.id.localexe_tv_score_exercises);
		scoreNumTv = (TextView) findViewById(R.id.localexe_tv_score_exercises_num);
		passScoreTv = (TextView) findViewById(R.id.localexe_tv_score_pass_num);

		announcedTimeTv = (TextView) findViewById(R.id.localexe_tv_announced_time_detail);
		providerNameTv = (TextView) findViewById(R.id.localexe_tv_provider_name);
		titleTv = (TextView) findViewById(R.id.localexe_detail_title);

		startButton = (Button) findViewById(R.id.localexe_btn_start_exercises);
		continueButton = (Button) findViewById(R.id.localexe_btn_continue_exercises);

		Intent intent = getIntent();
		// 试卷ID
		epaperId = intent.getStringExtra("epaper_id");
		isExam = intent.getBooleanExtra("flag", false);

		// 设置标题文字
		if (isExam) {
			titleTv.setText("评测详情");
			startButton.setText("开始评测");
			continueButton.setText("继续评测");
			scoreLabelTv.setText("评测总分：");
		} else {
			titleTv.setText("练习详情");
			startButton.setText("开始练习");
			continueButton.setText("继续练习");
			scoreLabelTv.setText("练习总分：");
		}

		sendRequest(10060);

		ProgressHelper.showProgress(AppState.getInstance().concatLoadingMsg, this);
	}

	public void click(View v) {
		Intent intent = null;
		switch (v.getId()) {
		case R.id.localexe_audition_back:
			finish();
			break;
		case R.id.localexe_btn_start_exercises:
			// 开始练习或开始考试（开始前需要清空原有题目的答案）
			// 设定当前不是续做状态
			AppContextTool.getInstance().setContinueFlag(isExam, false);
			// 清空当前所有相关题目的答案
			ExerciseQuestionDao.getInstance().resetAnswers(epaperId);
			// Together with resetAnswers and the "" passed to ab.a under epaperId below, this
			// makes the new session start with no answers and zero used time.
			examDao.resetHaveTimeNum(epaperId);
			intent = new Intent(this, LocalExercisesActivity.class);
			intent.putExtra("flag", isExam);
			intent.putExtra("iscontinue", false);
			intent.putExtra("epaper_id", epaperId);
			// The audition extra is passed through unchanged; any non-null value makes
			// LocalExercisesActivity refuse further page loads.
			intent.putExtra("audition", getIntent().getStringExtra("audition"));
			intent.putExtra("study_plan_id", getIntent().getStringExtra("study_plan_id"));
			// 清空答案暂存
			ab.a(getApplicationContext(), epaperId, "");
			break;
		case R.id.localexe_btn_continue_exercises:
			// 继续上次的练习或考试(本地)
			intent = new Intent(this, LocalExercisesActivity.class);
			intent.putExtra("flag", isExam);
			// Nothing is cleared here, so the new activity builds its timer from the stored
			// have_time_num.
			intent.putExtra("iscontinue", true);
			intent.putExtra("epaper_id", epaperId);
			intent.putExtra("audition", getIntent().getStringExtra("audition"));
			intent.putExtra("study_plan_id", getIntent().getStringExtra("study_plan_id"));

			break;
		}
		// Any other id, including the back button, leaves intent null and launches nothing.
		if (intent != null) {
			startActivity(intent);
		}
	}

	private void sendRequest(int reqCode) {
		// 获取试卷信息
		if (reqCode == 10060) {
			ExamBean requestBean = new ExamBean();
			requestBean.setEpaper_id(epaperId);
			new RequestTask(this, reqCode, requestBean);
		}
	}

	public void initReceiver() {
		IntentFilter filter_finish = new IntentFilter();
		filter_finish.addAction(AppState.getInstance().localExercisesDetail);
		registerReceiver(receiver, filter_finish);

	}

	/**
	 * Returns false and leaves every field untouched when the DAO's bean has a null epaper_id.
	 */
	final boolean refreshView() {
		// 查询考试信息
		examDao = EpaperDao2.getInstance();
		ExamBean examBean = examDao.findById(epaperId);

		boolean rslt = false;
		boolean isContinue = AppContextTool.getInstance().isContinue(isExam);
		if (examBean.getEpaper_id() != null) {
			epaperNameTv.setText(examBean.getEpaper_name());
			HashMap<String, String> answerMap = null;
			String answerNum = "0";
			// The answered count is the size of the map decoded from the string stored under
			// epaperId, and it is read only in continue mode. For example, 3 stored answers and
			// all_requestion_num "20" show "3/20", while without the continue flag the same paper
			// shows "0/20".
			if (isContinue) {
				// 如果是续做，则读缓存并获取已做题数量
				answerMap = (HashMap<String, String>) s.a(ab.b(getApplicationContext(), epaperId), HashMap.class);
				if (answerMap != null) {
					answerNum = "" + answerMap.size();
				}
			}
			String questionNum = examBean.getAll_requestion_num() == null ? "0" : examBean.getAll_requestion_num();
			answerNumTv.setText(answerNum + "/" + questionNum);

			String haveTimeNum = examBean.getHave_time_num() == null ? "0" : examBean.getHave_time_num();
			// have_time_num is a count of seconds, the same value LocalExercisesActivity feeds to
			// its timer; null shows as 0.
			timeNumTv.setText(AppUtils.formatDuration(Integer.parseInt(haveTimeNum)));
			String score = examBean.getTatal_score() == null ? "0" : examBean.getTatal_score();
			// tatal_score goes to the pass-score field and epaper_score to the score field; each
			// shows "0" when null.
			passScoreTv.setText(score);
			String statisScore = examBean.getEpaper_score() == null ? "0" : examBean.getEpaper_score();
			scoreNumTv.setText(statisScore);
			announcedTimeTv.setText(examBean.getEpaper_start_time());
			providerNameTv.setText(examBean.getUser_name());

			rslt = true;
		}

		return rslt;
	}

}
