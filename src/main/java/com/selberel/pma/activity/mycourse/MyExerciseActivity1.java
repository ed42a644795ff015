/*
 * Shows an exercise paper as a pull-to-refresh list of four-option questions, lets the member pick
 * one option per question, and can switch to a mode that shows answers and analysis. onCreate
 * reads the launch extras, wires the views, registers refreshReceiver on an action equal to
 * getLocalClassName() and then requests page 1 through loadQuestions. The inner ExerciseAdapter
 * reads the shared questions list and the showAnswers flag on every bind. Its option clicks write
 * member_answer straight into the list entries and keep the answered and unanswered counters in
 * step. onDestroy unregisters the receiver that onCreate registered.
 */
package com.selberel.pma.activity.mycourse;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.selberel.pma.R;
import com.selberel.pma.activity.BaseActivity;
import com.selberel.pma.config.AppState;
import com.selberel.pma.config.StatusReporter;
import com.selberel.pma.entity.CourseBean;
import com.selberel.pma.entity.EquestionBean;
import com.selberel.pma.entity.EquestionListBean;
import com.selberel.pma.entity.TestBean;
import com.selberel.pma.tools.RequestTask;
import com.selberel.pma.tools.ViewUtil;
import com.selberel.pma.view.CommonHead;
import com.selberel.pma.view.RatingBarView;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的练习
 * 
 */
public class MyExerciseActivity1 extends BaseActivity {

	private RelativeLayout buttonLayout;
	private RelativeLayout answerLayout;
	private CommonHead commonHead;
	PullToRefreshListView pullListView;
	ListView listView;
	ExerciseAdapter adapter;
	TextView showAnswerText;
	TextView titleText;
	TextView hasAnswerText;
	TextView noAnswerText;
	private String epaperId;
	String studyPlanId;
	/**
	 * submitAnswers reads the test id from this object, so it must be set before submitAnswers is
	 * called.
	 */
	EquestionListBean exerciseList;
	/**
	 * Backing list for ExerciseAdapter; the option click handlers change its entries in place, and
	 * submitAnswers copies from it.
	 */
	List<EquestionBean> questions = new ArrayList<EquestionBean>();
	private static final String KEY_EPAPER_ID = "epaper_id";
	private static final String KEY_STUDY_PLAN_ID = "study_plan_id";
	private static final String KEY_COURSE_ID = "course_id";
	private static final String KEY_COURSE_NAME = "course_name";
	private static final String KEY_MY_COURSE_ID = "my_course_id";
	/**
	 * Starts at 1; each pull-to-refresh pre-increments it, so the first pull asks for page 2, the
	 * next for page 3, and so on.
	 */
	int pageIndex = 1;
	/**
	 * When true, option texts are disabled, the answer and analysis area is shown, and option taps
	 * are ignored by the click handlers.
	 */
	boolean showAnswers = false;
	String courseName="";
	String myCourseId;
	String courseId;
	/**
	 * answeredCount and unansweredCount are shown by updateCountTexts; unansweredCount is always
	 * recomputed as totalCount minus answeredCount rather than counted on its own.
	 */
	private int answeredCount = 0;
	private int unansweredCount = 0;
	int totalCount = 0;
	/**
	 * Seeded by addCourse with the course this screen was opened for.
	 */
	List<CourseBean> courses = new ArrayList<CourseBean>();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_exercises);
		// start() puts epaper_id, study_plan_id, course_id and course_name but not my_course_id,
		// so myCourseId stays null for screens opened through start().
		epaperId = getIntent().getStringExtra(KEY_EPAPER_ID);
		studyPlanId = getIntent().getStringExtra(KEY_STUDY_PLAN_ID);
		courseId = getIntent().getStringExtra(KEY_COURSE_ID);
		courseName=getIntent().getStringExtra(KEY_COURSE_NAME);
		myCourseId= getIntent().getStringExtra(KEY_MY_COURSE_ID);
		commonHead = (CommonHead) findViewById(R.id.commonHead);
		pullListView = (PullToRefreshListView) findViewById(R.id.lv_content);
		buttonLayout = (RelativeLayout) findViewById(R.id.rlButton);
		answerLayout = (RelativeLayout) findViewById(R.id.rl_answer);
		hasAnswerText = (TextView) findViewById(R.id.tv_has_answer);
		noAnswerText = (TextView) findViewById(R.id.tv_no_answer);
		showAnswerText = (TextView) findViewById(R.id.tv_show_answer);
		titleText = (TextView) findViewById(R.id.tv_title_name);
		titleText.setText(courseName);
		
		findViewById(R.id.rl_course_choose).setOnClickListener(new MyExercise1CourseClickListener(this));
		
		// Runs before any data arrives, so both counters show 0 at first.
		updateCountTexts();
		
		commonHead.setTitleText(""); // 设置标题文本
		commonHead.setTitleLeftAreaClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
		// Registered before the first loadQuestions call below, so the receiver is in place when
		// the request is sent.
		registerRefreshReceiver();
		listView = pullListView.getRefreshableView();
		// No dividers between rows, and a transparent cache colour hint so the list background is
		// not painted over while scrolling.
		listView.setDividerHeight(0);
		listView.setCacheColorHint(Color.TRANSPARENT);
		adapter = new ExerciseAdapter(this);
		pullListView.setAdapter(adapter);
		pullListView.setOnRefreshListener(new OnRefreshListener<ListView>() {

			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				// Pre-increment: with pageIndex at 1 this requests page 2, so a pull asks for the
				// next page rather than reloading the current one.
				loadQuestions(++pageIndex);
			}
		});
		pageIndex = 1;
		// Initial load always starts from page 1.
		loadQuestions(pageIndex);
		
		showAnswerText.setOnClickListener(new MyExercise1CheckClickListener(this));

		addCourse();
		
		StatusReporter.getInstance().updateClientStatus(this, "");

	}
	
	/**
	 * Builds one CourseBean from the launch course id and name and appends it, so courses holds
	 * the current course.
	 */
	private void addCourse() {
		CourseBean c = new CourseBean();
		c.setCourse_id(courseId);
		c.setCourse_name(courseName);
		courses.add(c);
	}
	

	/**
	 * The empty-string concatenation turns each int into text; passing a bare int to setText would
	 * be taken as a string resource id.
	 */
	private void updateCountTexts() {
		hasAnswerText.setText(answeredCount + "");
		noAnswerText.setText(unansweredCount + "");
	}
	/**
	 * Caches the views of one list row; built once per inflated row and stored as the row's tag so
	 * recycled rows skip the findViewById calls.
	 */
	class ExerciseViewHolder {
		private TextView titleText, contentText, optionAText, optionBText,
				optionCText, optionDText, difficultyText;
		private RelativeLayout difficultyLayout;
		private ImageView imageView;
		private LinearLayout answerLayout;
		private TextView analysisText;
		private RatingBarView ratingBar;
		ImageView collectIcon;
		

		public ExerciseViewHolder(View v) {
			titleText = (TextView) v.findViewById(R.id.tv_exercises_title);
			collectIcon = (ImageView) v.findViewById(R.id.iv_collect);
			contentText = (TextView) v.findViewById(R.id.tv_exercises_content);
			imageView = (ImageView) v.findViewById(R.id.iv_exercises);
			optionAText = (TextView) v.findViewById(R.id.tv_option_A);
			optionBText = (TextView) v.findViewById(R.id.tv_option_B);
			optionCText = (TextView) v.findViewById(R.id.tv_option_C);
			optionDText = (TextView) v.findViewById(R.id.tv_option_D);
			answerLayout = (LinearLayout) v.findViewById(R.id.ll_answer);
			difficultyLayout = (RelativeLayout) v.findViewById(R.id.rl_diffcult);
			difficultyText = (TextView) v.findViewById(R.id.tv_diffcult);
			ratingBar = (RatingBarView) v.findViewById(R.id.app_ratingbar);
			analysisText = (TextView) v.findViewById(R.id.tv_anality);
		}
		

	}

	/**
	 * Count and items come straight from the activity's questions list, so notifyDataSetChanged
	 * must follow any change to that list for the rows to redraw.
	 */
	public class ExerciseAdapter extends BaseAdapter {
		final MyExerciseActivity1 activity = MyExerciseActivity1.this;

		private Context context;
		private LayoutInflater inflater;

		public ExerciseAdapter(Context context) {
			this.context = context;
			inflater = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {
			return questions.size();
		}

		public EquestionBean getQuestion(int position) {
			return questions.get(position);
		}

		@Override
		public Object getItem(int position) {
			return getQuestion(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			ExerciseViewHolder holder;
			// A null convertView means a fresh row must be inflated; otherwise the recycled row's
			// cached holder is reused.
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.list_item_course_my_exercises, null);
				holder = new ExerciseViewHolder(convertView);
				convertView.setTag(holder);
			} else {
				holder = (ExerciseViewHolder) convertView.getTag();
			}
			
			final EquestionBean question = getQuestion(position);
			bindItem(question, holder, position);
			return convertView;
		}

		/**
		 * Recycled rows carry the state of whatever question they showed before, so each branch
		 * here sets both states (icon, image visibility, option texts) rather than only the one
		 * that differs.
		 */
		private void bindItem(final EquestionBean question, final ExerciseViewHolder holder, final int index) {
			holder.titleText.setText(question.getEques_type_name());
			holder.contentText.setText(question.getEques_title());
			holder.difficultyText.setText(question.getEques_answer() + "");
			// A null or empty collect_id selects the not-collected icon; any other value selects
			// the collected one.
			if (question.getCollect_id()==null||question.getCollect_id().length()==0) {
				holder.collectIcon.setImageResource(R.drawable.collect_img);
			} else {
				holder.collectIcon.setImageResource(R.drawable.collect_yes);
			}
			if (!TextUtils.isEmpty(question.getEques_image())) {
				holder.imageView.setVisibility(View.VISIBLE);
				ViewUtil.loadImage(question.getEques_image(), holder.imageView);
			} else {
				holder.imageView.setVisibility(View.GONE);
			}
			// Options come from one '#'-separated string: "p#q#r#s" fills A to D, while any other
			// count blanks all four; String.split drops trailing empty parts, so "p#q#r#" yields 3
			// parts and is blanked too.
			String[] abcd = question.getEques_answer_abcd().split("#");
			if (abcd != null && abcd.length == 4) {
				holder.optionAText.setText(abcd[0]);
				holder.optionBText.setText(abcd[1]);
				holder.optionCText.setText(abcd[2]);
				holder.optionDText.setText(abcd[3]);
			} else {
				holder.optionAText.setText("");
				holder.optionBText.setText("");
				holder.optionCText.setText("");
				holder.optionDText.setText("");
			}
			holder.optionAText.setEnabled(!showAnswers);
			holder.optionBText.setEnabled(!showAnswers);
			holder.optionCText.setEnabled(!showAnswers);
			holder.optionDText.setEnabled(!showAnswers);
			if (!showAnswers) {
				holder.answerLayout.setVisibility(View.GONE);
			} else {
				holder.answerLayout.setVisibility(View.VISIBLE);
			}
			// A null score is rated 0; any other value must be integer text, or parseInt throws
			// NumberFormatException.
			holder.ratingBar.setRating(Integer.parseInt(question.getEques_score() == null ? "0" : question.getEques_score()));
			holder.analysisText.setText(question.getEques_analysis() + "");
			
			// Runs after the enable and visibility settings above and sets them again, together
			// with each option's drawable and colour.
			applyOptionStyles(holder, question, index);

			// The question is fetched by index at click time. Only a first answer counts: with
			// totalCount 10 and answeredCount 2, the first tap makes it 3 and unanswered 7, while
			// a later tap on another option of the same question changes only member_answer.
			// notifyDataSetChanged then rebinds the rows so the option styles redraw.
			holder.optionAText.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (!showAnswers) {
						EquestionBean q = getQuestion(index);
						if (TextUtils.isEmpty(q.getMember_answer())) {
							answeredCount++;
							unansweredCount = totalCount - answeredCount;
							updateCountTexts();
						}
						q.setMember_answer("A");
						notifyDataSetChanged();
					}
				}
			});
			// Same counting rule as option A, storing "B".
			holder.optionBText.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (!showAnswers) {
						EquestionBean q = getQuestion(index);
						if (TextUtils.isEmpty(q.getMember_answer())) {
							answeredCount++;
							unansweredCount = totalCount - answeredCount;
							updateCountTexts();
						}
						q.setMember_answer("B");
						notifyDataSetChanged();
					}
				}
			});
			// Same counting rule as option A, storing "C".
			holder.optionCText.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (!showAnswers) {
						EquestionBean q = getQuestion(index);
						if (TextUtils.isEmpty(q.getMember_answer())) {
							answeredCount++;
							unansweredCount = totalCount - answeredCount;
							updateCountTexts();
						}
						q.setMember_answer("C");
						notifyDataSetChanged();
					}
				}
			});
			// Same counting rule as option A, storing "D".
			holder.optionDText.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (!showAnswers) {
						EquestionBean q = getQuestion(index);
						if (TextUtils.isEmpty(q.getMember_answer())) {
							answeredCount++;
							unansweredCount = totalCount - answeredCount;
							updateCountTexts();
						}
						q.setMember_answer("D");
						notifyDataSetChanged();
					}
				}
			});
			// The collect listener gets the adapter, this row's question and its holder.
			holder.collectIcon.setOnClickListener(new MyExercise1CollectClickListener(this, question, holder));
		}

		/**
		 * 办定答题状态标签
		 * @param holder
		 * @param question
		 * @param index
		 */
		private void applyOptionStyles(final ExerciseViewHolder holder, final EquestionBean question, final int index) {
			// All four options are reset to the normal drawable and black text first, so styles
			// left on a recycled row never carry over.
			holder.optionAText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.a_normal, 0, 0, 0);
			holder.optionBText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.b_normal, 0, 0, 0);
			holder.optionCText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.c_normal, 0, 0, 0);
			holder.optionDText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.d_normal, 0, 0, 0);
			holder.optionAText.setTextColor(getResources().getColor(R.color.black));
			holder.optionBText.setTextColor(getResources().getColor(R.color.black));
			holder.optionCText.setTextColor(getResources().getColor(R.color.black));
			holder.optionDText.setTextColor(getResources().getColor(R.color.black));
			if (showAnswers) {
				holder.answerLayout.setVisibility(View.VISIBLE);
				holder.optionAText.setEnabled(false);
				holder.optionBText.setEnabled(false);
				holder.optionCText.setEnabled(false);
				holder.optionDText.setEnabled(false);
				// The match test decides between the green and the red drawable set;
				// getEques_answer() must not be null here or equals throws.
				if (question.getEques_answer().equals(question.getMember_answer())) {
					if ("".equals(question.getMember_answer())) {
						holder.optionAText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.a_choose, 0, 0, 0);
						holder.optionAText.setTextColor(getResources().getColor(R.color.green));
					} else if ("".equals(question.getMember_answer())) {
						holder.optionBText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.b_choose, 0, 0, 0);
						holder.optionBText.setTextColor(getResources().getColor(R.color.green));
					} else if ("".equals(question.getMember_answer())) {
						holder.optionCText.setTextColor(getResources().getColor(R.color.green));
						holder.optionCText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.c_choose, 0, 0, 0);
					} else if ("".equals(question.getMember_answer())) {
						holder.optionDText.setTextColor(getResources().getColor(R.color.green));
						holder.optionDText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.d_choose, 0, 0, 0);
					}
				} else {
					if ("".equals(question.getMember_answer())) {
						holder.optionAText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.a_red_choose, 0, 0, 0);
						holder.optionAText.setTextColor(getResources().getColor(R.color.red));
					} else if ("".equals(question.getMember_answer())) {
						holder.optionBText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.b_red_choose, 0, 0, 0);
						holder.optionBText.setTextColor(getResources().getColor(R.color.red));
					} else if ("".equals(question.getMember_answer())) {
						holder.optionCText.setTextColor(getResources().getColor(R.color.red));
						holder.optionCText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.c_red_choose, 0, 0, 0);
					} else if ("".equals(question.getMember_answer())) {
						holder.optionDText.setTextColor(getResources().getColor(R.color.red));
						holder.optionDText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.d_red_choose, 0, 0, 0);
					}
				}
			} else {
				// Outside answer mode the analysis area is hidden and all options are tappable
				// again.
				holder.answerLayout.setVisibility(View.GONE);
				holder.optionAText.setEnabled(true);
				holder.optionBText.setEnabled(true);
				holder.optionCText.setEnabled(true);
				holder.optionDText.setEnabled(true);

				if ("".equals(question.getMember_answer())) {
					holder.optionAText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.a_choose, 0, 0, 0);
					holder.optionAText.setTextColor(getResources().getColor(R.color.green));
				} else if ("".equals(question.getMember_answer())) {
					holder.optionBText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.b_choose, 0, 0, 0);
					holder.optionBText.setTextColor(getResources().getColor(R.color.green));
				} else if ("".equals(question.getMember_answer())) {
					holder.optionCText.setTextColor(getResources().getColor(R.color.green));
					holder.optionCText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.c_choose, 0, 0, 0);
				} else if ("".equals(question.getMember_answer())) {
					holder.optionDText.setTextColor(getResources().getColor(R.color.green));
					holder.optionDText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.d_choose, 0, 0, 0);
				}
			}
		}

	}
	
	/**
	 * Builds the paging request from the paper, plan, member and page number and hands it to a
	 * RequestTask with request code 10097; nothing is read back here.
	 */
	final void loadQuestions(int page) {
		EquestionListBean b=new EquestionListBean();
		b.setEpaper_id(epaperId);
		b.setStudy_plan_id(studyPlanId);
		b.setMember_id(AppState.getInstance().memberId);
		b.setCur_page(page);
		new RequestTask(this,10097,b);
	}
	
	/**
	 * Same pattern as loadQuestions with a TestBean and request code 10095.
	 */
	final void startTest() {
		TestBean b=new TestBean();
		b.setMember_id(AppState.getInstance().memberId);
		b.setEpaper_id(epaperId);
		b.setStudy_plan_id(studyPlanId);
		new RequestTask(this,10095,b);
	}
	
	/**
	 * Sends a trimmed copy of every question holding only its id, test id, member id and chosen
	 * answer; unanswered questions go out with whatever member_answer they hold. The test time
	 * length is fixed at 30.
	 */
	final void submitAnswers() {
		EquestionListBean b=new EquestionListBean();
		b.setTest_id(exerciseList.getTest_id());
		b.setEpaper_id(epaperId);
		b.setStudy_plan_id(studyPlanId);
		b.setTest_timelen(30);
		List<EquestionBean> qs=new ArrayList<EquestionBean>();
		for (int i = 0; i < questions.size(); i++) {
			EquestionBean a=questions.get(i);
			EquestionBean q=new EquestionBean();
			q.setEques_id(a.getEques_id());
			q.setTest_id(a.getTest_id());
			q.setMember_id(AppState.getInstance().memberId);
			q.setMember_answer(a.getMember_answer());
			qs.add(q);
		}
		b.setEquestion_list(qs);
		new RequestTask(this,10016,b);
	}
	
	/**
	 * Built at field initialisation with this activity; registerRefreshReceiver registers it and
	 * onDestroy unregisters it.
	 */
	protected BroadcastReceiver refreshReceiver = new MyExercise1ResponseReceiver(this);

	/**
	 * Launch helper: the extra keys used here are the ones onCreate reads back.
	 */
	public static void start(Context context, String epaperId, String studyPlanId, String courseId, String courseName) {
		Intent i = new Intent(context, MyExerciseActivity1.class);
		i.putExtra(KEY_EPAPER_ID, epaperId);
		i.putExtra(KEY_STUDY_PLAN_ID, studyPlanId);
		i.putExtra(KEY_COURSE_ID, courseId);
		i.putExtra(KEY_COURSE_NAME, courseName);
		context.startActivity(i);
	}

	/**
	 * The filter's only action is this activity's local class name, so the receiver gets only
	 * broadcasts sent with that action.
	 */
	public void registerRefreshReceiver() {
		IntentFilter filter = new IntentFilter();
		filter.addAction(getLocalClassName());
		registerReceiver(refreshReceiver, filter);
	}
	/**
	 * Recounts answered questions from the list instead of trusting the running counter: with 10
	 * questions, 3 of them answered, and totalCount 10, it shows 3 and 7.
	 */
	final void countAnswers() {
		answeredCount = 0;
		for (int i = 0; i < questions.size(); i++) {
			if (!TextUtils.isEmpty(questions.get(i).getMember_answer())) {
				answeredCount++;
			}
		}
		unansweredCount = totalCount - answeredCount;
		updateCountTexts();
	}
	
	/**
	 * Reports status and unregisters the receiver before the superclass teardown, mirroring
	 * onCreate.
	 */
	@Override
	protected void onDestroy() {
		StatusReporter.getInstance().updateClientStatus(this, "");
		unregisterReceiver(refreshReceiver);
		super.onDestroy();
	}

}
