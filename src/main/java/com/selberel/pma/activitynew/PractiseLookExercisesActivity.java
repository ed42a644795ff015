/*
 * Shows an exam paper's questions for review, one list row per question. start packs the paper,
 * plan, course and other values into intent extras, and onCreate reads them back. onCreate then
 * sets up the header's collect and close listeners, registers a receiver under the local class
 * name, and requests page one (request 10116). ExerciseAdapter draws rows from the shared
 * questions list. Each row shows the question's type, title, correct answer, optional image, four
 * options, analysis, collect icon and rating. Options are disabled and colored by the member's
 * answer. updateProgressText counts the answered questions against listBean's total and writes the
 * result into the paper-name label.
 */
package com.selberel.pma.activitynew;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.selberel.pma.R;
import com.selberel.pma.activity.BaseActivity;
import com.selberel.pma.config.AppState;
import com.selberel.pma.entity.EquestionBean;
import com.selberel.pma.entity.EquestionListBean;
import com.selberel.pma.tools.RequestTask;
import com.selberel.pma.tools.ViewUtil;
import com.selberel.pma.view.CommonHead;
import com.selberel.pma.view.RatingBarView;

import java.util.ArrayList;
import java.util.List;

public class PractiseLookExercisesActivity extends BaseActivity {
	/**
	 * Private extra keys; only start writes them, so callers must launch the screen through start
	 * for onCreate and loadPage to find the values.
	 */
	private static final String epaperIdKey = "KEY_EPAPER_ID";
	private static final String epaperNameKey = "KEY_EPAPER_NAME";
	private static final String studyPlanIdKey = "KEY_STUDY_PLAN_ID";
	private static final String courseIdKey = "KEY_COURSE_ID";
	private static final String continueKey = "KEY_CONTINUE";
	private static final String timeKey = "KEY_TIME";
	private static final String myCourseIdKey = "KEY_MY_COURSE_ID";
	private TextView timingText;
	private ListView listView;
	private TextView haveTimeText;
	CommonHead commonHead;
	PullToRefreshListView pullListView;
	ExerciseAdapter adapter;
	String epaperId;
	String studyPlanId;
	String courseId;
	private TextView epaperNameText;
	private String timeValue;
	private String epaperName;
	boolean continueFlag;
	/**
	 * Shared with ExerciseAdapter, which reads it directly for count and rows, and with
	 * updateProgressText.
	 */
	List<EquestionBean> questions = new ArrayList<EquestionBean>();
	/**
	 * Source of the total question count shown by updateProgressText.
	 */
	protected EquestionListBean listBean = new EquestionListBean();
	int curPage = 1;
	String collectId = null;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_practise_look_exercises_list);

		epaperNameText = (TextView) findViewById(R.id.tv_epaper_name);

		epaperId = getIntent().getStringExtra(epaperIdKey);
		studyPlanId = getIntent().getStringExtra(studyPlanIdKey);
		courseId = getIntent().getStringExtra(courseIdKey);
		timeValue = getIntent().getStringExtra(timeKey);
		continueFlag = getIntent().getBooleanExtra(continueKey, false);
		epaperName = getIntent().getStringExtra(epaperNameKey);
		epaperNameText.setText(epaperName);

		commonHead = (CommonHead) findViewById(R.id.commonHead);
		commonHead.setTitleText("查看试卷");
		commonHead.setTitleRightArea1Visibility(View.VISIBLE);
		commonHead.showRightImage(true);
		commonHead.setTitleRightArea1ClickListener(new ExerciseCollectListener(this));
		commonHead.setTitleLeftAreaClickListener(new ExerciseCloseListener(this));
		
		registerActionReceiver();

		pullListView = (PullToRefreshListView) findViewById(R.id.lv_content);
		listView = pullListView.getRefreshableView();
		// No dividers between rows, and a cache color hint of 0 makes the list background
		// transparent while scrolling.
		listView.setDividerHeight(0);
		listView.setCacheColorHint(0);

		adapter = new ExerciseAdapter(this);
		pullListView.setAdapter(adapter);
		pullListView.setOnRefreshListener(new ExercisePullRefreshListener(this));

		// The first load always starts from page one.
		curPage = 1;
		requestPage(curPage);

		timingText = (TextView) findViewById(R.id.exercises_list_timing_tv);
		haveTimeText = (TextView) findViewById(R.id.tv_have_time_num);	
		}
	/**
	 * Puts all seven values under the matching private keys; continueFlag is stored as a boolean
	 * and read back with a default of false.
	 */
	public static void start(Context context, String epaperId,
			String epaperName, String studyPlanId, String courseId, String time,
			boolean continueFlag, String myCourseId) {
		Intent intent = new Intent(context, PractiseLookExercisesActivity.class);
		intent.putExtra(epaperIdKey, epaperId);
		intent.putExtra(epaperNameKey, epaperName);
		intent.putExtra(studyPlanIdKey, studyPlanId);
		intent.putExtra(courseIdKey, courseId);
		intent.putExtra(timeKey, time);
		intent.putExtra(continueKey, continueFlag);
		intent.putExtra(myCourseIdKey, myCourseId);
		context.startActivity(intent);
	}

	/**
	 * Unlike requestPage, this sends the given page number. It reads the paper and plan ids from
	 * the intent rather than from the fields.
	 */
	final void loadPage(int pageNo) {
		EquestionListBean param = new EquestionListBean();
		param.setMember_id(AppState.getInstance().memberId);
		param.setEpaper_id(getIntent().getStringExtra(epaperIdKey));
		param.setStudy_plan_id(getIntent().getStringExtra(studyPlanIdKey));
		param.setCur_page(pageNo);
		new RequestTask(this, 10116, param);
	}

	private void requestPage(int mCurPage) {

		EquestionListBean param = new EquestionListBean();
		param.setMember_id(AppState.getInstance().memberId);
		param.setEpaper_id(getIntent().getStringExtra(epaperIdKey));
		param.setStudy_plan_id(getIntent().getStringExtra(studyPlanIdKey));
		// always requests the first page
		mCurPage = 1;
		param.setCur_page(mCurPage);
		new RequestTask(this, 10116, param);
	}
	

	public void registerActionReceiver() {
		IntentFilter filter = new IntentFilter();
		filter.addAction(getLocalClassName());
		this.registerReceiver(receiver, filter);
	}

	/**
	 * The initializer runs when the activity is constructed, so the receiver already exists when
	 * onCreate registers it, even though it is declared below that method.
	 */
	protected BroadcastReceiver receiver = new ExerciseResultReceiver(this);
	

	/**
	 * Inner class, so it reads the outer activity's questions list and resources directly; each
	 * row's listeners are given this adapter.
	 */
	public class ExerciseAdapter extends BaseAdapter {
		/**
		 * Holds the enclosing activity instance.
		 */
		final PractiseLookExercisesActivity activity = PractiseLookExercisesActivity.this;
		public ExerciseAdapter(Context context) {
			this.context = context;
			inflater = LayoutInflater.from(context);
		}

		private Context context;
		private LayoutInflater inflater;

		@Override
		public int getCount() {
			return questions.size();
		}

		public EquestionBean getQuestion(int position) {
			return questions.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public Object getItem(int position) {
			return getQuestion(position);
		}
		/**
		 * Uses the view-holder pattern: a new row is inflated once and its holder stored in the
		 * tag, and a recycled row reuses its holder. bindView resets every field, so no state from
		 * an earlier question remains.
		 */
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ExerciseViewHolder holder = null;
			if (convertView == null) {
				convertView = inflater.inflate(
						R.layout.list_item_course_my_exercises, null);

				holder = new ExerciseViewHolder(convertView);
				convertView.setTag(holder);
			} else {
				holder = (ExerciseViewHolder) convertView.getTag();
			}

			bindView(getQuestion(position), holder);
			return convertView;
		}

		private void bindView(EquestionBean data, ExerciseViewHolder holder) {

			holder.typeText.setText(data.getEques_type_name());
			holder.titleText.setText(data.getEques_title());
			// difficultText shows the correct-answer label, not a difficulty.
			holder.difficultText.setText("正确答案： 【" + data.getEques_answer()+"】");
			// The image is shown only for a non-empty address. Otherwise it is set to GONE, so the
			// row takes no space for it.
			if (!TextUtils.isEmpty(data.getEques_image())) {
				holder.imageView.setVisibility(View.VISIBLE);
				ViewUtil.loadImage(data.getEques_image(), holder.imageView);
			} else {
				holder.imageView.setVisibility(View.GONE);
			}
			holder.answerLayout.setVisibility(View.VISIBLE);
			// The options arrive as one '#'-separated string. "w#x#y#z" fills A to D in order. Any
			// other count blanks all four, including "w#x#y#", because Java's split drops the
			// trailing empty string and leaves 3 parts.
			String[] answerList = data.getEques_answer_abcd().split("#");
			if (answerList != null && answerList.length == 4) {
				holder.optionAText.setText(answerList[0]);
				holder.optionBText.setText(answerList[1]);
				holder.optionCText.setText(answerList[2]);
				holder.optionDText.setText(answerList[3]);
			} else {
				holder.optionAText.setText("");
				holder.optionBText.setText("");
				holder.optionCText.setText("");
				holder.optionDText.setText("");
			}
			holder.analysisText.setText("解析：\n\t\t" + data.getEques_analysis());
			// Any non-null collect id counts as collected.
			if(data.getCollect_id() != null){
				holder.collectIcon.setImageResource(R.drawable.collect_yes);
			}else{
				holder.collectIcon.setImageResource(R.drawable.collect_img);
			}
			// A null score becomes "0"; otherwise the score must be an integer string, so "3"
			// gives a rating of 3.
			holder.ratingBar.setRating(Integer.parseInt(data.getEques_score() == null ? "0"
					: data.getEques_score()));

			// Styling is applied before the listeners are attached. Because the options are
			// disabled there, Android does not deliver their clicks.
			applyAnswerStyle(holder, data);

			// bind answer
			holder.optionAText.setOnClickListener(new AnswerOptionAListener(
					this, data));

			holder.optionBText.setOnClickListener(new AnswerOptionBListener(
					this, data));

			holder.optionCText.setOnClickListener(new AnswerOptionCListener(
					this, data));

			holder.optionDText.setOnClickListener(new AnswerOptionDListener(
					this, data));
			// The collect listener also receives the holder, giving it this row's views.
			holder.collectIcon.setOnClickListener(new QuestionCollectListener(this, data, holder));

		}

		/**
		 * Every option is first reset to disabled, the normal drawable and black text, so a
		 * recycled row drops any earlier highlight. Only the option the member picked is then
		 * marked: green if it equals the correct answer, red if not. For example, with correct "B"
		 * and member "C", C turns red and B stays black.
		 */
		private void applyAnswerStyle(ExerciseViewHolder holder,
				EquestionBean data) {
			holder.optionAText.setEnabled(false);
			holder.optionBText.setEnabled(false);
			holder.optionCText.setEnabled(false);
			holder.optionDText.setEnabled(false);

			Drawable aDrawable = ViewUtil.getDrawable(getApplicationContext(),
					R.drawable.a_normal);
			Drawable bDrawable = ViewUtil.getDrawable(getApplicationContext(),
					R.drawable.b_normal);
			Drawable cDrawable = ViewUtil.getDrawable(getApplicationContext(),
					R.drawable.c_normal);
			Drawable dDrawable = ViewUtil.getDrawable(getApplicationContext(),
					R.drawable.d_normal);
			holder.optionAText.setCompoundDrawablesWithIntrinsicBounds(
					aDrawable, null, null, null);
			holder.optionBText.setCompoundDrawablesWithIntrinsicBounds(
					bDrawable, null, null, null);
			holder.optionCText.setCompoundDrawablesWithIntrinsicBounds(
					cDrawable, null, null, null);
			holder.optionDText.setCompoundDrawablesWithIntrinsicBounds(
					dDrawable, null, null, null);

			holder.optionAText.setTextColor(getResources().getColor(R.color.black));
			holder.optionBText.setTextColor(getResources().getColor(R.color.black));
			holder.optionCText.setTextColor(getResources().getColor(R.color.black));
			holder.optionDText.setTextColor(getResources().getColor(R.color.black));
			
			// A null answer leaves all four options in the normal style.
			if(data.getMember_answer() !=null){
				if (data.getMember_answer().equals(data.getEques_answer())) {
					Drawable rightA = ViewUtil.getDrawable(
							getApplicationContext(), R.drawable.a_choose);
					Drawable rightB = ViewUtil.getDrawable(
							getApplicationContext(), R.drawable.b_choose);
					Drawable rightC = ViewUtil.getDrawable(
							getApplicationContext(), R.drawable.c_choose);
					Drawable rightD = ViewUtil.getDrawable(
							getApplicationContext(), R.drawable.d_choose);
					// Only the letters "A" to "D" are matched. Any other value, such as "AB",
					// highlights nothing.
					if (data.getMember_answer().equals("A")) {
						holder.optionAText.setTextColor(getResources().getColor(
								R.color.green_1));
						holder.optionAText
								.setCompoundDrawablesWithIntrinsicBounds(rightA,
										null, null, null);
					} else if (data.getMember_answer().equals("B")) {
						holder.optionBText.setTextColor(getResources().getColor(
								R.color.green_1));
						holder.optionBText
								.setCompoundDrawablesWithIntrinsicBounds(rightB,
										null, null, null);
					} else if (data.getMember_answer().equals("C")) {
						holder.optionCText.setTextColor(getResources().getColor(
								R.color.green_1));
						holder.optionCText
								.setCompoundDrawablesWithIntrinsicBounds(rightC,
										null, null, null);
					} else if (data.getMember_answer().equals("D")) {
						holder.optionDText.setTextColor(getResources().getColor(
								R.color.green_1));
						holder.optionDText
								.setCompoundDrawablesWithIntrinsicBounds(rightD,
										null, null, null);
					}
				} else {
					Drawable aRedDrawable = ViewUtil.getDrawable(
							getApplicationContext(), R.drawable.a_red_choose);
					Drawable bRedDrawable = ViewUtil.getDrawable(
							getApplicationContext(), R.drawable.b_red_choose);
					Drawable cRedDrawable = ViewUtil.getDrawable(
							getApplicationContext(), R.drawable.c_red_choose);
					Drawable dRedDrawable = ViewUtil.getDrawable(
							getApplicationContext(), R.drawable.d_red_choose);
					if (data.getMember_answer().equals("A")) {
						holder.optionAText.setTextColor(getResources().getColor(
								R.color.red));
						holder.optionAText
								.setCompoundDrawablesWithIntrinsicBounds(aRedDrawable,
										null, null, null);
					} else if (data.getMember_answer().equals("B")) {
						holder.optionBText.setTextColor(getResources().getColor(
								R.color.red));
						holder.optionBText
								.setCompoundDrawablesWithIntrinsicBounds(bRedDrawable,
										null, null, null);
					} else if (data.getMember_answer().equals("C")) {
						holder.optionCText.setTextColor(getResources().getColor(
								R.color.red));
						holder.optionCText
								.setCompoundDrawablesWithIntrinsicBounds(cRedDrawable,
										null, null, null);
					} else if (data.getMember_answer().equals("D")) {
						holder.optionDText.setTextColor(getResources().getColor(
								R.color.red));
						holder.optionDText
								.setCompoundDrawablesWithIntrinsicBounds(dRedDrawable,
										null, null, null);
					}
				}
			}
		}

		/**
		 * Caches a row's child views once per inflated layout, so binding avoids repeated lookups.
		 */
		class ExerciseViewHolder {
			private TextView typeText, titleText, optionAText, optionBText,
					optionCText, optionDText, analysisText;
			ImageView collectIcon;
			private ImageView imageView;
			private LinearLayout answerLayout;
			private RelativeLayout difficultLayout;
			private TextView difficultText;
			private RatingBarView ratingBar;

			public ExerciseViewHolder(View view) {
				typeText = (TextView) view
						.findViewById(R.id.tv_exercises_title);
				collectIcon = (ImageView) view.findViewById(R.id.iv_collect);
				titleText = (TextView) view
						.findViewById(R.id.tv_exercises_content);
				imageView = (ImageView) view.findViewById(R.id.iv_exercises);
				optionAText = (TextView) view.findViewById(R.id.tv_option_A);
				optionBText = (TextView) view.findViewById(R.id.tv_option_B);
				optionCText = (TextView) view.findViewById(R.id.tv_option_C);
				optionDText = (TextView) view.findViewById(R.id.tv_option_D);
				answerLayout = (LinearLayout) view.findViewById(R.id.ll_answer);
				difficultLayout = (RelativeLayout) view
						.findViewById(R.id.rl_diffcult);
				difficultText = (TextView) view.findViewById(R.id.tv_diffcult);
				ratingBar = (RatingBarView) view
						.findViewById(R.id.app_ratingbar);
				analysisText = (TextView) view.findViewById(R.id.tv_anality);
			}
		}

	}

	/**
	 * A question counts as done only when its answer is non-null and non-empty. With 3 of 10
	 * answered and a total of 10, the label reads "name(3/10)".
	 */
	private void updateProgressText() {
		int doQuestionCount = 0;
		for (int i = 0; i < questions.size(); i++) {
			EquestionBean q = questions.get(i);
			if (q.getMember_answer() != null
					&& q.getMember_answer().length() > 0) {
				doQuestionCount += 1;
			}
		}
		epaperNameText.setText(epaperName + "(" + doQuestionCount
				+ "/" + listBean.getTatal_num() + ")");
	}
	  @Override
		protected void onDestroy() {
			// Balances the registration made in onCreate.
			this.unregisterReceiver(receiver);
			super.onDestroy();
		}
}
