/*
 * Runs a timed exam as a scrolling list of four-option questions, then sends a draft or final
 * submission built from the answered ones. onCreate reads the extras written by startExam and sets
 * the countdown from the time limit or from a value saved under a key made of member id and paper
 * id. It then registers a broadcast receiver, requests the first page through RequestTask, and
 * starts a thread that decrements remainingSeconds each second and posts a message to
 * timerHandler. The adapter, saveDraft, submitPaper, onClick and updateProgress all read the
 * shared questions list, where a question counts as answered when its member answer is non-null
 * (updateProgress also requires it to be non-empty). saveAnswer stores each answer together with
 * the current remaining seconds, and onDestroy stops the timer loop and unregisters the receiver.
 */
package com.selberel.pma.activity.mycourse;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.selberel.pma.R;
import com.selberel.pma.activity.BaseActivity;
import com.selberel.pma.config.ApiManager;
import com.selberel.pma.config.AppState;
import com.selberel.pma.config.StatusReporter;
import com.selberel.pma.entity.EquestionBean;
import com.selberel.pma.entity.EquestionListBean;
import com.selberel.pma.entity.TestBean;
import com.selberel.pma.tools.RequestTask;
import com.selberel.pma.tools.ViewUtil;
import com.selberel.pma.view.CommonHead;
import com.selberel.pma.view.ProgressHelper;
import com.selberel.pma.view.RatingBarView;

import java.util.ArrayList;
import java.util.List;

public class MyExamPaperActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * Extra keys shared by startExam, which writes them, and onCreate and loadPage, which read
	 * them; renaming one side alone breaks the hand-off.
	 */
	private static final String EPAPER_ID_EXTRA = "KEY_EPAPER_ID";
	private static final String EPAPER_NAME_EXTRA = "KEY_EPAPER_NAME";
	private static final String STUDY_PLAN_ID_EXTRA = "KEY_STUDY_PLAN_ID";
	private static final String COURSE_ID_EXTRA = "KEY_COURSE_ID";
	private static final String CONTINUE_EXTRA = "KEY_CONTINUE";
	private static final String TIME_EXTRA  = "KEY_TIME";
	private static final String MY_COURSE_ID_EXTRA = "KEY_MY_COURSE_ID";

	/**
	 * Private preferences file holding per-question answers and the remaining-seconds value, with
	 * keys built from member id and paper id in saveAnswer and onCreate.
	 */
	SharedPreferences prefs;

	CommonHead	commonHead;//页面头部
	
	//时间部分
	TextView haveTimeText;

	private ListView contentList;								//大控件ListView
	private TextView timingText;								//计时器
	private TextView epaperNameText;							//试卷名字
	
	ExerciseAdapter adapter;

	String epaperId;											//试卷ID
	String studyPlanId;											//学习计划ID
	String courseId;											//课程ID
	
	/**
	 * Time limit in minutes, kept as a string; saveDraft, submitPaper and saveAnswer pass it to
	 * Integer.valueOf without a null check, so it must hold a number by the time they run.
	 */
	private String timeLimit;									//考试的计时长度
	private String epaperName;									//试卷名
	private boolean continueFlag;								//考试是否继续答题
	
	//接受的带答案的试题列表
	List<EquestionBean> questions = new ArrayList<EquestionBean>();
	
	/**
	 * Gives the total question count (getEquestion_list) and the test id used by onClick,
	 * updateProgress and submitPaper; it starts as an empty bean rather than null.
	 */
	protected EquestionListBean epaperData = new EquestionListBean();
	
	int currentPage = 1; //默认取第一页数据
	String ignoredText = null;
	
	private int tickMillis = 1000;//计时器每1000ms发送一次消息
	/**
	 * Seconds left; starts as timeLimit * 60 and may be replaced by the saved value, e.g. "90"
	 * minutes gives 5400.
	 */
	int remainingSeconds = 0;// 计时器变量 拆分为 分与秒 计时器刷新最小时间：1秒
	/**
	 * Loop condition of TimerRunnable; only onDestroy sets it to false.
	 */
	boolean running = true;// 启动、停止标记变量
	/**
	 * Receives the what == 1 messages the timer thread sends once per tick.
	 */
	Handler timerHandler = new CountdownHandler(this);// 用于刷新计时器组件显示内容
	
	//数据接收广播
	protected BroadcastReceiver refreshReceiver = new ResponseReceiver(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_course_exercises_list_new);
		
		//上传 状态信息
		StatusReporter.getInstance();
		StatusReporter.updateClientStatus(this, "");
		
		//id、数据等配置项在SharePreferences中的保存前缀
		prefs = getSharedPreferences("MyExamPaperActivity", Context.MODE_PRIVATE);

		epaperNameText = (TextView) findViewById(R.id.tv_epaper_name);

		//获取试卷、考试基本信息
		epaperId = getIntent().getStringExtra(EPAPER_ID_EXTRA);
		studyPlanId = getIntent().getStringExtra(STUDY_PLAN_ID_EXTRA);
		courseId = getIntent().getStringExtra(COURSE_ID_EXTRA);
		timeLimit = getIntent().getStringExtra(TIME_EXTRA);
		continueFlag = getIntent().getBooleanExtra(CONTINUE_EXTRA, false);;

		if(timeLimit != null){
			// A limit of "45" becomes 2700 seconds.
			remainingSeconds = Integer.valueOf(timeLimit) * 60;
		}

		//记录考试时间信息
		String common_prefix = "time_" + AppState.getInstance().member.getMember_id() + "_" 	//member_id作为区分不同用户答题记录的标记
				+ epaperId;

		Log.d("", "" + prefs.getInt(common_prefix, 0));

		Integer result = prefs.getInt(common_prefix, 0);

		// A saved count replaces the full limit only when positive; the default 0 means nothing
		// was saved, so e.g. a saved 1200 resumes with 20 minutes left instead of 45.
		if (result > 0){
			remainingSeconds = result;
		}

		epaperName = getIntent().getStringExtra(EPAPER_NAME_EXTRA);
		epaperNameText.setText(epaperName);

		commonHead = (CommonHead) findViewById(R.id.commonHead);
		commonHead.setTitleText("");
		commonHead.setTitleRightArea1Visibility(View.INVISIBLE);
		commonHead.setTitleRightArea1Enabled(true);
		commonHead.setTitleRightArea1ClickListener(new CollectToggleListener2(this));
		commonHead.setTitleLeftAreaClickListener(new FinishClickListener2(this));

		// Registered before loadPage issues the first request.
		registerRefreshReceiver();//接收数据的广播
		
		((Button) findViewById(R.id.btn_save)).setVisibility(View.GONE);
		contentList = (ListView) findViewById(R.id.lv_content);
		contentList.setDividerHeight(0);
		contentList.setCacheColorHint(Color.TRANSPARENT);
		
		adapter = new ExerciseAdapter(this);//试题内容 ListView 适配器
		contentList.setAdapter(adapter);
		
		// 加载第一页试题内容
		currentPage = 1;
		// Only issues the request; questions stays empty until data arrives, so the adapter shows
		// no rows at first.
		loadPage(currentPage);
		
		//注意当前是在考试
		timingText = (TextView) findViewById(R.id.exercises_list_timing_tv);//倒计时
		
		//时间部分
		haveTimeText = (TextView) findViewById(R.id.tv_have_time_num);
		
		//保存答案
		findViewById(R.id.btn_save).setOnClickListener(this);
		//提交试卷
		findViewById(R.id.btn_submit).setOnClickListener(this);

		//计时器开始
		startTimer();
		
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		//试卷答案保存
		case R.id.btn_save:
			saveDraft();
			break;
		//提交试卷
		case R.id.btn_submit:
			// Answered means a non-null member answer, so 20 questions in epaperData with 15
			// answered shows 5 in the dialog; submitPaper runs only through the positive-button
			// listener.
			if (epaperData != null) {
				//本地的答案中获取已答题目数目
				int answerNum = 0;
				for (int j = 0; j < questions.size(); j++) {
					EquestionBean bean = questions.get(j);
					if (bean.getMember_answer() != null) {
						answerNum++;
					}
				}
				//剩下的就是未回答的
				int remain = epaperData.getEquestion_list().size() - answerNum;
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setMessage("" + remain + "");
				builder.setTitle("");
				builder.setPositiveButton("", new SubmitConfirmListener(this));
				builder.setNegativeButton("", new DismissDialogListener(this));
				builder.create().show();
			}
			break;
		default:
			break;
		}
		
	}
	
	//draft 草案(临时的试卷答案)
	private void saveDraft() {
		//计算已经用的时间 60为分钟换算秒的除数
		//构造答案
		int use_time = Integer.valueOf(timeLimit) - (remainingSeconds /60);
		EquestionListBean params = new EquestionListBean();
		params.setMember_id(AppState.getInstance().memberId);
		params.setEpaper_id(epaperId);
		List<EquestionBean> tmpList = new ArrayList<EquestionBean>();
		//question_list如果未做答就不传
		for (int i = 0; i < questions.size(); i++) {
			EquestionBean ques = questions.get(i);
			if (ques.getMember_answer() != null) {//是否已经有答案
				EquestionBean q = new EquestionBean();
				q.setEques_id(ques.getEques_id());
				q.setMember_answer(ques.getMember_answer());				
				q.setEpaper_id(epaperId);
				q.setMember_id(AppState.getInstance().memberId);//从AppState中获取用户ID
				q.setUse_time("" + use_time);
				tmpList.add(q);
			}
		}

		// With nothing answered only a toast is shown; otherwise the built params go to the
		// positive-button listener and nothing happens until the user confirms.
		if (tmpList.size() == 0) {
			Toast.makeText(this, "您还没做题！没必要暂存！", Toast.LENGTH_SHORT).show();
			return;
		}else {
			params.setEquestion_list(tmpList);

			//提示用户是否确认暂存
			AlertDialog.Builder tmpSaveBuilder = new AlertDialog.Builder(this);
			tmpSaveBuilder.setMessage("确认要暂存做过题目的答案吗？");
			tmpSaveBuilder.setTitle("");
			tmpSaveBuilder.setPositiveButton("", new SaveDraftListener(this, params));
			tmpSaveBuilder.setNegativeButton("", new CloseDialogListener(this));
			tmpSaveBuilder.create().show();
		}
	}


	//提交试卷答案
	final void submitPaper() {
		// Same minute arithmetic as saveDraft; the result is sent as test_timelen on the whole
		// submission rather than on each answer.
		int use_time = Integer.valueOf(timeLimit) - (remainingSeconds /60);
		//构造答案
		EquestionListBean params = new EquestionListBean();
		List<EquestionBean> tmpList = new ArrayList<EquestionBean>();
		//question_list如果未做答就不传
		for (int i = 0; i < questions.size(); i++) {
			EquestionBean ques = questions.get(i);
			if (ques.getMember_answer() != null) {//是否已经有答案
				EquestionBean q = new EquestionBean();
				q.setEques_id(ques.getEques_id());
				// Each answer and the submission carry the test id from epaperData, so that bean
				// must already hold the test data.
				q.setTest_id(epaperData.getTest_id());
				q.setMember_answer(ques.getMember_answer());
				q.setMember_id(AppState.getInstance().memberId);
				tmpList.add(q);
			}
		}
		
		params.setTest_id(epaperData.getTest_id());
		params.setMember_id(AppState.getInstance().memberId);
		params.setEpaper_id(epaperId);
		params.setTest_timelen(use_time);
		params.setStudy_plan_id(studyPlanId);
		
		// Returns before any request is built or the progress indicator is shown.
		if (tmpList.size() == 0) {
			Toast.makeText(this, "您还没做题！没必要提交试卷！", Toast.LENGTH_SHORT).show();
			return;
		}else {
			params.setEquestion_list(tmpList);
		}

		//执行提交答案操作
		ApiManager.getInstance().getClass();
		// The request code and params go to RequestTask; the progress indicator is shown after the
		// task is created.
		new RequestTask(this,10016,params);
		ProgressHelper.showProgress("",MyExamPaperActivity.this);
	}

	/**
	 * Builds a TestBean from member, paper and study plan ids and issues a request with it; the
	 * question list is not read or changed.
	 */
	final void requestTestInfo() {
		TestBean params = new TestBean();
		// 网络请求之前取数据
		params.setMember_id(AppState.getInstance().memberId);
		params.setEpaper_id(epaperId);
		params.setStudy_plan_id(studyPlanId);

		ApiManager.getInstance().getClass();
		new RequestTask(this,10095,params);
	}
	// 启动计时器线程
	private void startTimer() {
		// Each call starts another loop, so calling it twice would make remainingSeconds drop
		// twice per second.
		new Thread(new TimerRunnable()).start();
	}
	
	/**
	 * Entry point that packs every argument into the extras onCreate reads; time is the limit in
	 * minutes as a string.
	 */
	public static void startExam(Context context, String epaperId, String epaperName,
			String study_plan_id, String course_id, String time, boolean continueFlag, String my_course_id) {
		Intent intent = new Intent(context, MyExamPaperActivity.class);
		intent.putExtra(EPAPER_ID_EXTRA, epaperId);
		intent.putExtra(EPAPER_NAME_EXTRA, epaperName);
		intent.putExtra(STUDY_PLAN_ID_EXTRA, study_plan_id);
		intent.putExtra(COURSE_ID_EXTRA, course_id);
		intent.putExtra(TIME_EXTRA, time);
		intent.putExtra(CONTINUE_EXTRA, continueFlag);
		intent.putExtra(MY_COURSE_ID_EXTRA, my_course_id);
		context.startActivity(intent);

	}

	/**
	 * Reads the paper and plan ids from the intent again rather than the fields, giving the same
	 * values onCreate stored, and sets the requested page number.
	 */
	private void loadPage(int pageNumber) {
		EquestionListBean params = new EquestionListBean();
		params.setMember_id(AppState.getInstance().memberId);
		String id = getIntent().getStringExtra(EPAPER_ID_EXTRA);
		params.setEpaper_id(id);
		String study_plan_id = getIntent().getStringExtra(STUDY_PLAN_ID_EXTRA);//做题要学习计划ID
		params.setStudy_plan_id(study_plan_id);
		params.setCur_page(pageNumber);

		ApiManager.getInstance().getClass();
		new RequestTask(this,10123,params);
	}

	//ListView 的适配器
	public class ExerciseAdapter extends BaseAdapter {
		final MyExamPaperActivity activity = MyExamPaperActivity.this;
		private LayoutInflater inflater;
		private Context context;

		public ExerciseAdapter(Context c) {
			this.context = c;
			inflater = LayoutInflater.from(c);
		}

		@Override
		public int getCount() {
			return questions.size();
		}

		@Override
		public Object getItem(int propsition) {
			return getQuestion(propsition);
		}

		public EquestionBean getQuestion(int position) {
			return questions.get(position);
		}

		@Override
		public long getItemId(int propsition) {
			return propsition;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			ExerciseViewHolder holder;
			// Reuses a recycled row and its cached holder when one is offered, and inflates and
			// tags a new one only otherwise.
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.list_item_course_my_exercises, null);
				holder = new ExerciseViewHolder(convertView);
				convertView.setTag(holder);
			} else {
				holder = (ExerciseViewHolder) convertView.getTag();
			}

			final EquestionBean item = getQuestion(position);
			bindItem(item, holder, position);

			return convertView;
		}

		/**
		 * 自定义填充item各个控件
		 * 
		 * @param q
		 * @param holder
		 * @param position
		 *            :当前题列表位置
		 */
		private void bindItem(EquestionBean q, ExerciseViewHolder holder, final int position) {
			holder.title.setText(	q.getEques_type_name());
			holder.content.setText(q.getEques_title());
			// 设置答案内容
			holder.difficultyText.setText("" + q.getEques_answer() + "");
			holder.collectIcon.setVisibility(View.GONE);
			// 判断用户是否已经做过选择题
			Boolean showSelectIcon = q.getMember_answer() != null;

			// 显示题目图片
			String tmpData = q.getEques_image();
			if (!TextUtils.isEmpty(tmpData)) {
				holder.image.setVisibility(View.VISIBLE);
				ViewUtil.loadImage(q.getEques_image(), holder.image);
			} else {
				holder.image.setVisibility(View.GONE);
			}
			// 选项 A、B、C、D
			String content = q.getEques_answer_abcd();
			// Options are split on '#': exactly four parts fill A to D, e.g. "2#3#4#5", while any
			// other count blanks all four; the field must be non-null or split throws.
			String[] options = content.split("#");
			if (options != null && options.length == 4) {
				holder.optionA.setText(options[0]);
				holder.optionB.setText(options[1]);
				holder.optionC.setText(options[2]);
				holder.optionD.setText(options[3]);
			} else {
				holder.optionA.setText("");
				holder.optionB.setText("");
				holder.optionC.setText("");
				holder.optionD.setText("");
			}
			// 详解 -- 在考试页面不需要显示
			holder.answerLayout.setVisibility(View.GONE);
			// The score must be an integer string; null is treated as "0", while a value such as
			// "3.5" makes parseInt throw.
			holder.ratingBar.setRating(Integer.parseInt( q.getEques_score()!=null?q.getEques_score():"0"));
			holder.analysisText.setText("" + q.getEques_analysis());

			// Styles are applied after the texts, so the reset in applyOptionStyles always runs
			// before any highlight for this row.
			applyOptionStyles(holder, q, position);

			// 四个选项的点击监听
			holder.optionA.setOnClickListener(new OptionAClickListener(this, q));
			holder.optionB.setOnClickListener(new OptionBClickListener(this, q));
			holder.optionC.setOnClickListener(new OptionCClickListener(this, q));
			holder.optionD.setOnClickListener(new OptionDClickListener(this, q));
			// 收藏点击监听
			holder.collectIcon.setOnClickListener(new CollectClickListener(this, q, holder));
		}

		/**
		 * 设置各选项的图标和文字颜色
		 * 
		 * @param holder
		 * @param q
		 * @param position
		 */
		private void applyOptionStyles(ExerciseViewHolder holder, EquestionBean q, final int position) {
			// Every option is reset to its normal icon and black text first, since a recycled row
			// may still show another question's highlight.
			holder.optionA.setCompoundDrawablesWithIntrinsicBounds(R.drawable.a_normal, 0, 0, 0);
			holder.optionB.setCompoundDrawablesWithIntrinsicBounds(R.drawable.b_normal, 0, 0, 0);
			holder.optionC.setCompoundDrawablesWithIntrinsicBounds(R.drawable.c_normal, 0, 0, 0);
			holder.optionD.setCompoundDrawablesWithIntrinsicBounds(R.drawable.d_normal, 0, 0, 0);
			holder.optionA.setTextColor(getResources().getColor(R.color.black));
			holder.optionB.setTextColor(getResources().getColor(R.color.black));
			holder.optionC.setTextColor(getResources().getColor(R.color.black));
			holder.optionD.setTextColor(getResources().getColor(R.color.black));

			// Only questions with a non-null answer reach the highlight branch; unanswered ones
			// keep the reset styles.
			if (q.getMember_answer() != null) {
				// 这里判断是否已做过选择(非test)
				holder.answerLayout.setVisibility(View.GONE);

				if ("".equals(q.getMember_answer())) {
					holder.optionA.setCompoundDrawablesWithIntrinsicBounds(R.drawable.a_choose, 0, 0, 0);
					holder.optionA.setTextColor(getResources().getColor(R.color.green));
				} else if ("".equals(q.getMember_answer())) {
					holder.optionB.setCompoundDrawablesWithIntrinsicBounds(R.drawable.b_choose, 0, 0, 0);
					holder.optionB.setTextColor(getResources().getColor(R.color.green));
				} else if ("".equals(q.getMember_answer())) {
					holder.optionC.setTextColor(getResources().getColor(R.color.green));
					holder.optionC.setCompoundDrawablesWithIntrinsicBounds(R.drawable.c_choose, 0, 0, 0);
				} else if ("".equals(q.getMember_answer())) {
					holder.optionD.setTextColor(getResources().getColor(R.color.green));
					holder.optionD.setCompoundDrawablesWithIntrinsicBounds(R.drawable.d_choose, 0, 0, 0);
				}
			}
		}
	}

	//注册接收数据的广播
	public void registerRefreshReceiver() {
		IntentFilter filter = new IntentFilter();
		// The action is this activity's local class name, so senders must broadcast that exact
		// string to reach refreshReceiver.
		filter.addAction(this.getLocalClassName());
		MyExamPaperActivity.this.registerReceiver(refreshReceiver, filter);
	}
	
	/**
	 * 更新答题进度 因为考试没有进度条,就在试题名后显示
	 */
	final void updateProgress() {
		int finishedQuestionCount = 0;
		for (int i = 0; i < questions.size(); i++) {
			EquestionBean q = questions.get(i);
			// Stricter than onClick's count: an empty answer does not count, e.g. 3 non-empty
			// answers out of 20 shows "Name(3/20)".
			if (q.getMember_answer() != null && q.getMember_answer().length() > 0)
				finishedQuestionCount++;
		}
		epaperNameText.setText(epaperName + "(" + finishedQuestionCount + "/" + epaperData.getEquestion_list().size() + ")");
	}
	
	/**
	 * 将题目答案存入SharedPreferences
	 * @param question 题目
	 */
	void saveAnswer(EquestionBean question) {
		// Answer key is question id, member id and paper id joined by underscores, so each user's
		// answers to each paper stay separate.
		String common_prefix = question.getEques_id() + "_" 			//每个题的唯一标识ID
				+ AppState.getInstance().member.getMember_id() + "_" 	//member_id作为区分不同用户答题记录的标记
				+ question.getEpaper_id();
		String timer_prefix = "time_" + AppState.getInstance().member.getMember_id() + "_" 	//member_id作为区分不同用户答题记录的标记
				+ question.getEpaper_id();

		SharedPreferences.Editor editor = prefs.edit();
		editor.putString(common_prefix, question.getMember_answer());//答案
		// Saving the remaining seconds with every answer is what lets onCreate resume the
		// countdown later.
		editor.putInt(timer_prefix, remainingSeconds);

		// commit writes synchronously on the calling thread before the log lines read the values
		// back.
		editor.commit();

		Log.d("", prefs.getString(common_prefix, ""));
		// Logs the saved seconds, falling back to the full limit in seconds when no value is
		// stored.
		Log.d("", "" + prefs.getInt(timer_prefix, Integer.valueOf(timeLimit) * 60));
	}
	
	/**
	 * 用于动态显示考试计时器
	 */
	class TimerRunnable implements Runnable {
		@Override
		public void run() {
			// Each pass sleeps tickMillis and then decrements; the display is updated by the
			// handler, since this loop runs off the main thread.
			while (running) {
				try {
					Thread.sleep(tickMillis);
					remainingSeconds--;
					Message msg = new Message();
					msg.what = 1;
					timerHandler.sendMessage(msg);
				} catch (Exception e) {
					e.printStackTrace();
					System.out.println("thread error...");
				}
			}
		}
	};
	
	@Override
	protected void onDestroy() {
		// Clearing the flag first lets the timer loop leave after its current sleep.
		running = false;

		// 上传 状态信息 本Activity对应的 clientstatus：“”
		StatusReporter.getInstance();
		StatusReporter.updateClientStatus(this, "");
		
		// Balances the register call made in onCreate.
		unregisterReceiver(refreshReceiver);
		super.onDestroy();
	}

	// 性能优化：缓存试题Item控件
	class ExerciseViewHolder {
		private TextView title, content;
		private ImageView image;
		private TextView optionA, optionB, optionC, optionD;
		private LinearLayout answerLayout;
		private TextView analysisText;
		private RatingBarView ratingBar;
		private RelativeLayout difficultyLayout;
		private TextView difficultyText;
		ImageView collectIcon;

		public ExerciseViewHolder(View convertView) {
			title = (TextView) convertView.findViewById(R.id.tv_exercises_title);
			collectIcon = (ImageView)convertView.findViewById(R.id.iv_collect);
			content = (TextView) convertView.findViewById(R.id.tv_exercises_content);
			image = (ImageView) convertView.findViewById(R.id.iv_exercises);

			optionA = (TextView) convertView.findViewById(R.id.tv_option_A);
			optionB = (TextView) convertView.findViewById(R.id.tv_option_B);
			optionC = (TextView) convertView.findViewById(R.id.tv_option_C);
			optionD = (TextView) convertView.findViewById(R.id.tv_option_D);

			answerLayout = (LinearLayout) convertView.findViewById(R.id.ll_answer);
			difficultyLayout = (RelativeLayout) convertView.findViewById(R.id.rl_diffcult);
			difficultyText = (TextView) convertView.findViewById(R.id.tv_diffcult);
			ratingBar = (RatingBarView) convertView.findViewById(R.id.app_ratingbar);
			analysisText = (TextView) convertView.findViewById(R.id.tv_anality);
		}
	}
}
