/*
 * Runs one answering session for a paper whose questions and metadata are kept locally, either as
 * a practice with a count-up timer or as an exam with a countdown and hidden answers. initViews
 * reads the paper from EpaperDao2, sizes the Countdown from its time limit and the time already
 * used, starts the timer paused on its own thread, and then calls pullRefreshView.a(). The pull
 * callbacks a and b send the page request 10083, and each timer tick posts to handler. Broadcast
 * results for loading, submitting and collecting arrive at receiver. Pausing, leaving and
 * submitting all freeze the timer; pausing and leaving also store the adapter's answers under
 * epaperId and set this mode's continue flag.
 */
package com.selberel.pma.activity.index;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.ab.f.ae;
import com.ab.f.ab;
import com.ab.f.s;
import com.ab.view.pullview.AbPullToRefreshView;
import com.selberel.pma.R;
import com.selberel.pma.activity.evaluat.FatherActivity;
import com.selberel.pma.adapter.ExerciseAdapter2;
import com.selberel.pma.config.AppState;
import com.selberel.pma.db.EpaperDao2;
import com.selberel.pma.db.ExerciseQuestionDao;
import com.selberel.pma.entity.CollectBean;
import com.selberel.pma.entity.EquestionBean;
import com.selberel.pma.entity.EquestionListBean;
import com.selberel.pma.entity.ExamBean;
import com.selberel.pma.entity.ExamQuesBean;
import com.selberel.pma.tools.AppContextTool;
import com.selberel.pma.tools.RequestTask;
import com.selberel.pma.view.ProgressHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 练习、评测答题Activity
 */
public class LocalExercisesActivity extends FatherActivity implements AbPullToRefreshView.a_2, AbPullToRefreshView.b_2 {
	private TextView titleTv, infoTv;
	private ListView exercisesListView;
	ExerciseAdapter2 adapter;
	/** 当前页的题目列表 */
	List<EquestionBean> questionList;
	private EquestionListBean questionListBean;
	String epaperId;
	private TextView timingTv;
	TextView haveTimeTv;
	/**
	 * Runs on its own thread from initViews; its paused flag also tells finish whether answering
	 * is in progress.
	 */
	Countdown timer;
	boolean isExam;
	EpaperDao2 examDao;
	TextView menuTv;

	/**
	 * Page number sent with each 10083 request; b sets it back to 1, while a sends it as it
	 * stands.
	 */
	int curPage = 1;
	AbPullToRefreshView pullRefreshView = null;
	/** 是否续做 */
	boolean isContinue;
	/** 是否已收藏 */
	boolean isCollected;
	/** 答题ID */
	String testId;

	private String studyPlanId;
	private String courseId;
	private String myCourseId;

	/**
	 * A single receiver instance serves all six actions added in registerReceivers and is
	 * unregistered once in onDestroy.
	 */
	private BroadcastReceiver receiver = new LocalExercisesReceiver(this);
	private Handler handler = new LocalExercisesUpdateHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_course_exercises_list);
		// Receivers are registered before initViews, which ends by starting the first load.
		registerReceivers();
		initViews();
	}

	@Override
	public void finish() {
		super.finish();
		// 在Activity退出时，保存答题进度，并将继续标志设为true
		// 未开始答题或已经提交试卷的，不保存答题进度
		if (!timer.isPaused()) {
			// 停止计时，暂存答题答案
			timer.setPaused(true);
			// This runs after super.finish(), and it writes the stored answers and the continue
			// flag that LocalExercisesDetailActivity reads in its next onResume.
			saveProgress();
			AppContextTool.getInstance().setContinueFlag(isExam, true);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(receiver);
		// The timer loop checks this flag only between ticks, so its thread can sleep up to one
		// more second before it ends.
		timer.setStopped(true);

	}

	protected void initViews() {
		titleTv = (TextView) findViewById(R.id.exercises_title);
		infoTv = (TextView) findViewById(R.id.exercises_list_info);
		exercisesListView = (ListView) findViewById(R.id.exercises_lv);

		pullRefreshView = (AbPullToRefreshView) this.findViewById(R.id.mPullRefreshView);
		pullRefreshView.a((AbPullToRefreshView.b_2) this);
		pullRefreshView.a((AbPullToRefreshView.a_2) this);
		// 刷新样式
		pullRefreshView.f().a(getResources().getDrawable(R.drawable.progress_loading2));
		pullRefreshView.g().a(getResources().getDrawable(R.drawable.progress_loading2));

		timingTv = (TextView) findViewById(R.id.exercises_list_timing_tv);
		haveTimeTv = (TextView) findViewById(R.id.tv_have_time_num);
		menuTv = (TextView) findViewById(R.id.exercises_menu);

		// The list starts empty and the adapter is built on it; loadQuestions later replaces this
		// field with the DAO's list.
		questionList = new ArrayList<EquestionBean>();
		Intent intent = getIntent();
		// 试卷ID
		epaperId = intent.getStringExtra("epaper_id");

		// The study plan, course and my-course ids come from ab.b keyed by name, not from the
		// intent; sendRequest reads study_plan_id again before each page request.
		studyPlanId = ab.b(getApplicationContext(), "study_plan_id");
		courseId = ab.b(getApplicationContext(), "course_id");
		myCourseId = ab.b(getApplicationContext(), "mycour_id");

		isContinue = intent.getBooleanExtra("iscontinue", false);
		isExam = intent.getBooleanExtra("flag", false);

		// 初始化适配器，续做时传入"continue"
		if (intent.getBooleanExtra("iscontinue", false)) {
			// This is the same extra as isContinue; the adapter gets the marker "continue" only
			// when resuming.
			adapter = new ExerciseAdapter2(this, questionList, "continue");
		} else {
			adapter = new ExerciseAdapter2(this, questionList, "");
		}
		adapter.setStudyPlanId(studyPlanId);
		adapter.setCourseId(courseId);
		adapter.setMycourId(myCourseId);
		adapter.setAnswerHidden(isExam);

		exercisesListView.setAdapter(adapter);

		// 查询考试信息
		examDao = EpaperDao2.getInstance();
		ExamBean examBean = examDao.findById(epaperId);

		titleTv.setText(examBean.getEpaper_name());

		// 设定规定的做题时长（秒）
		int timeLimit = Integer.parseInt(examBean.getEpaper_timelen()) * 60;

		// 已用时长
		int haveTime = Integer.parseInt(examBean.getHave_time_num() == null ? "0" : examBean.getHave_time_num());

		// With epaper_timelen "30" and have_time_num "600", timeLimit is 1800. An exam then counts
		// down from 1200 and a practice counts up from 600. With no used time, an exam starts at
		// 1800 and a practice at 0.
		if (isExam) {
			// 如果是考试，则要显示倒计时
			timingTv.setText("倒计时:");
			if (haveTime > 0) {
				timer = new Countdown(timeLimit, timeLimit - haveTime, isExam);
			} else {
				timer = new Countdown(timeLimit, timeLimit, isExam);
			}

			// Both modes start paused, so no time is counted until setPaused(false) is called, for
			// example by the 继续 button.
			timer.setPaused(true);
		} else {
			timingTv.setText("计时:");
			if (haveTime > 0) {
				timer = new Countdown(timeLimit, haveTime, isExam);
			} else {
				timer = new Countdown(timeLimit, 0, isExam);
			}

			timer.setPaused(true);
		}

		new Thread(timer).start();

		pullRefreshView.a();
	}

	public void click(View v) {
		switch (v.getId()) {
		case R.id.turn_back:
			finish();
			break;

		case R.id.exercises_menu:
			if (!isCollected) {
				sendRequest(10040);
			} else {
				ae.a(getApplicationContext(), "您已经收藏该试卷！");
			}
			break;

		case R.id.btn_save:
			Button button = (Button) v;
			// The button's text holds the state: 暂存 means the timer is running, so a press pauses
			// it and stores progress, while any other text resumes.
			if ("暂存".equals(button.getText())) {
				infoTv.setVisibility(View.VISIBLE);
				button.setText("继续");
				timer.setPaused(true);
				saveProgress();
				// Marks this mode (exam or practice) as resumable; the detail screen checks this
				// flag.
				AppContextTool.getInstance().setContinueFlag(isExam, true);
			} else {
				infoTv.setVisibility(View.GONE);
				button.setText("暂存");
				timer.setPaused(false);
			}
			break;

		case R.id.btn_submit:
			// Freezing the timer first fixes the elapsed time that sendRequest(10016) reads.
			timer.setPaused(true);
			sendRequest(10016);
			break;
		}
	}

	void sendRequest(int reqCode) {
		if (reqCode == 10083) {
			// 分页获取试题
			studyPlanId = ab.b(getApplicationContext(), "study_plan_id");

			EquestionListBean equestionListBean = new EquestionListBean();
			equestionListBean.setMember_id(AppState.getInstance().memberId);
			equestionListBean.setStudy_plan_id(studyPlanId);
			equestionListBean.setEpaper_id(epaperId);
			equestionListBean.setCur_page(curPage);
			new RequestTask(this, reqCode, equestionListBean);
		} else if (reqCode == 10016) {
			// 提交试卷
			EquestionListBean equestionListBean = new EquestionListBean();
			equestionListBean.setTest_id(testId);
			equestionListBean.setEpaper_id(epaperId);
			equestionListBean.setStudy_plan_id(studyPlanId);
			// Elapsed seconds: for an exam it is totalSeconds minus the remaining count (1800 −
			// 1200 = 600), and for a practice it is the counted-up value.
			if (isExam) {
				equestionListBean.setTest_timelen(timer.getTotalSeconds() - timer.getCurrentSeconds());
			} else {
				equestionListBean.setTest_timelen(timer.getCurrentSeconds());
			}

			ArrayList<EquestionBean> answerList = new ArrayList<EquestionBean>();
			// 获取已选答案
			Map<String, String> equestionAnswerMap = adapter.getAnswers();
			// One answer bean is built per question in questionList, in list order. A question
			// with no entry in the answer map is sent with a null member_answer, because Map.get
			// returns null for an absent key.
			for (EquestionBean equestionBean : questionList) {
				EquestionBean answer = new EquestionBean();
				answer.setEques_id(equestionBean.getEques_id());
				answer.setTest_id(testId);
				answer.setMember_id(AppState.getInstance().memberId);
				answer.setMember_answer(equestionAnswerMap.get(equestionBean.getEques_id()));
				answerList.add(answer);
			}
			equestionListBean.setEquestion_list(answerList);
			new RequestTask(this, reqCode, equestionListBean);
			ProgressHelper.showProgress(AppState.getInstance().submittingMsg, this);
		} else if (reqCode == 10040) {
			// 收藏试卷
			CollectBean collectBean = new CollectBean();
			collectBean.setMember_id(AppState.getInstance().memberId);
			collectBean.setCollect_type("T");
			collectBean.setCollect_conid(epaperId);
			collectBean.setCourse_id(courseId);
			collectBean.setStudy_plan_id(studyPlanId);
			collectBean.setMycour_id(myCourseId);
			new RequestTask(this, reqCode, collectBean);
			ProgressHelper.showProgress(AppState.getInstance().submittingMsg, this);
		}
	}

	@Override
	public void onClick(View v) {
	}

	@Override
	public void registerReceivers() {
		IntentFilter filter_finish = new IntentFilter();
		filter_finish.addAction(AppState.getInstance().localExercisesQuestion);
		registerReceiver(receiver, filter_finish);

		IntentFilter filter = new IntentFilter();
		filter.addAction(AppState.getInstance().localExercisesQuestionNoWifi);
		registerReceiver(receiver, filter);

		// 提交成功
		filter = new IntentFilter();
		filter.addAction(AppState.getInstance().submitSuccess);
		registerReceiver(receiver, filter);

		// 收藏成功
		filter = new IntentFilter();
		filter.addAction(AppState.getInstance().newAddCollectionTestpaper);
		registerReceiver(receiver, filter);

		// 收藏试题
		filter = new IntentFilter();
		filter.addAction(AppState.getInstance().newAddCollectionTestques);
		registerReceiver(receiver, filter);

		// 取消收藏试题
		filter = new IntentFilter();
		filter.addAction(AppState.getInstance().removeCollectionTestques);
		registerReceiver(receiver, filter);
	}

	@Override
	protected void onRestoreState() {
	}

	@Override
	protected void onInitListeners() {
	}

	@Override
	protected void onInitExtras() {

	}

	@Override
	protected void onReleaseResources() {
	}

	@Override
	protected void onLoadData() {

	}

	/**
	 * 从本地数据库加载试题
	 * 
	 * @param isContinue
	 *            当isContinue=true时，表示恢复已填答案，false则跳过答案设置
	 * @return 有试题时返回true
	 */
	private boolean loadQuestions(boolean isContinue) {
		// Replaces questionList rather than filling it, so a later submit walks the DAO's list.
		// When that list is empty, the adapter keeps its previous data and false is returned.
		ExerciseQuestionDao dao = ExerciseQuestionDao.getInstance();

		questionList = dao.findByEpaperId(epaperId);

		if (questionList.size() > 0) {
			adapter.setData(questionList);
			if (isContinue) {
				// 如果是继续，则恢复已填答案
				adapter.restoreAnswers();
			}
			return true;
		} else {
			return false;
		}
	}

	/**
	 * 把用户已填写的答案保存到本地，以便用户下次继续做题
	 */
	private void saveProgress() {
		// The adapter's answer map is passed through s.a and handed to ab.a with epaperId as key.
		// LocalExercisesDetailActivity reads that same key to count answered questions and passes
		// "" for it on a fresh start.
		String json = s.a(adapter.getAnswers());
		ab.a(getApplicationContext(), epaperId, json);
	}

	// 把答案表转为试题答案列表
	private List<ExamQuesBean> buildAnswers(Map<String, String> map) {

		// One bean is made per map entry, in the map's iteration order. Unanswered questions have
		// no key and are left out, and an empty map gives an empty list.
		List<ExamQuesBean> answerList = new ArrayList<ExamQuesBean>();
		for (String key : map.keySet()) {
			ExamQuesBean answer = new ExamQuesBean();
			answer.setEpaper_id(epaperId);
			answer.setEques_id(key);
			answer.setMember_answer(map.get(key));
			answerList.add(answer);
		}

		return answerList;
	}

	/**
	 * A one-second ticker shared by two threads: the UI thread pauses, stops and reads it, and the
	 * timer's own thread changes currentSeconds. The volatile fields make each side's writes
	 * visible to the other.
	 */
	class Countdown implements Runnable {
		private volatile int totalSeconds, currentSeconds;
		private volatile boolean stopped, paused;
		private boolean countDown;

		/**
		 * 程序初始化
		 * 
		 * @param millisInFuture
		 *            规定时长（秒）
		 * @param interval
		 *            起始秒数
		 * @param flag
		 *            是否倒计时
		 */
		public Countdown(int millisInFuture, int interval, boolean flag) {
			// Both arguments are seconds, as initViews passes them: the first becomes totalSeconds
			// and the second the starting currentSeconds.
			totalSeconds = millisInFuture;
			currentSeconds = interval;
			countDown = flag;
		}

		/**
		 * 执行计时
		 */
		@Override
		public void run() {
			try {
				// Each pass sleeps one second first, so the first change comes a second after
				// start or resume. A paused pass changes nothing and sends nothing.
				while (!stopped) {
					Thread.sleep(1000);

					if (!paused) {
						if (countDown) {
							// At zero the exam count stays at 0 and no more messages are sent, yet
							// the loop keeps running until stopped.
							if (currentSeconds <= 0) {
								continue;
							}
							currentSeconds--;
						} else {
							currentSeconds++;
						}
						// Message 0 is posted once per counted second.
						handler.sendEmptyMessage(0);
					}
				}
			} catch (InterruptedException e) {
				// An interrupt ends counting for good; only the stack trace is printed.
				e.printStackTrace();
			}
			System.out.println("计时结束!");

		}

		public int getTotalSeconds() {
			return totalSeconds;
		}

		public int getCurrentSeconds() {
			return currentSeconds;
		}

		public boolean isPaused() {
			return paused;
		}

		/**
		 * 设置暂停
		 */
		public void setPaused(boolean flag) {
			this.paused = flag;
		}

		public boolean isStopped() {
			return stopped;
		}

		/**
		 * 设置停止标志
		 */
		public void setStopped(boolean flag) {
			this.stopped = flag;
		}
	}

	@Override
	public void b(AbPullToRefreshView view) {
		// Always requests page 1 again.
		curPage = 1;
		sendRequest(10083);
	}

	@Override
	public void a(AbPullToRefreshView view) {
		// 判断该用户是否为试听用户
		if (getIntent().getStringExtra("audition") != null) {
			// Any non-null audition extra blocks further page loads; pullRefreshView.c() is called
			// instead of sending the request.
			Toast.makeText(getApplicationContext(), "您是试听用户！只能做前10题！", Toast.LENGTH_SHORT).show();
			pullRefreshView.c();
		} else {
			sendRequest(10083);
		}
	}
}
