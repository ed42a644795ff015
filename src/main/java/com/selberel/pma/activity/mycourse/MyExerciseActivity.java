/*
 * Shows one exercise paper as a pull-to-refresh list of four-option questions, tracks how many
 * have a member answer, and builds the requests that load, start and submit the paper. onCreate
 * reads four intent extras, binds views and listeners, registers the broadcast receiver and then
 * asks for page 1. The activity-level questions list and the answerShown flag are shared state:
 * the adapter renders every row from them, and countAnswers and submitAnswers walk the same list.
 * Each request method fills a bean from the stored ids and the member id and hands it to
 * RequestTask with its own numeric code. The receiver is registered in onCreate and must be
 * released in onDestroy.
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
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.selberel.pma.R;
import com.selberel.pma.activity.BaseActivity;
import com.selberel.pma.config.AppState;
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

public class MyExerciseActivity extends BaseActivity{
    ExerciseAdapter adapter;
    /**
     * Backing list for the adapter; rows are read from it by position, and countAnswers and
     * submitAnswers iterate it in order, so all three see the same questions.
     */
    List<EquestionBean> questions = new ArrayList<EquestionBean>();
    PullToRefreshListView refreshListView;
    ListView listView;
    private CommonHead commonHead;
    /**
     * submitAnswers reads the test id from this bean, so it must hold a value before submitAnswers
     * is called.
     */
    EquestionListBean questionListBean;
    /**
     * Page index sent with each load request; it starts at 1 and onCreate resets it to 1 before
     * the first load.
     */
    int currentPage = 1;
    TextView titleText, showAnswerText,hasAnswerText, noAnswerText;
    /**
     * These keys are written by start() and read back in onCreate, so both sides must use the same
     * constants or the extras come back null.
     */
    private static final String EXTRA_EPAPER_ID = "epaper_id";

    private static final String EXTRA_STUDY_PLAN_ID = "study_plan_id";

    private static final String EXTRA_COURSE_ID = "course_id";

    private static final String EXTRA_COURSE_NAME = "course_name";
    /**
     * When true, rows disable their four options, show the answer box and colour the member's
     * choice blue if right or red if wrong; when false, options stay enabled and the answer box is
     * hidden.
     */
    boolean answerShown = false;
    String courseName = "";
    private RelativeLayout buttonLayout, answerLayout;
    String courseId,studyPlanId;
    private String epaperId;
    /**
     * Both counts start at 0, so the header shows zero answered and zero unanswered until
     * countAnswers runs.
     */
    private int answeredCount = 0, unansweredCount = 0;
    /**
     * countAnswers derives the unanswered figure from this total: with totalCount 10 and 3
     * answered, unansweredCount becomes 7.
     */
    int totalCount = 0;
    /**
     * Created during field initialization with this activity, so it exists before onCreate
     * registers it.
     */
    protected BroadcastReceiver localReceiver = new MyExerciseResponseReceiver(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_exercises);

        // getStringExtra returns null for any key the launching intent did not carry.
        epaperId = getIntent().getStringExtra(EXTRA_EPAPER_ID);
        studyPlanId = getIntent().getStringExtra(EXTRA_STUDY_PLAN_ID);
        courseId = getIntent().getStringExtra(EXTRA_COURSE_ID);
        courseName = getIntent().getStringExtra(EXTRA_COURSE_NAME);

        commonHead = (CommonHead) findViewById(R.id.commonHead);
        refreshListView = (PullToRefreshListView) findViewById(R.id.lv_content);
        buttonLayout = (RelativeLayout) findViewById(R.id.rlButton);
        answerLayout = (RelativeLayout) findViewById(R.id.rl_answer);
        hasAnswerText = (TextView) findViewById(R.id.tv_has_answer);
        noAnswerText = (TextView) findViewById(R.id.tv_no_answer);
        showAnswerText = (TextView) findViewById(R.id.tv_show_answer);
        titleText = (TextView) findViewById(R.id.tv_title_name);
        titleText.setText(courseName);
        findViewById(R.id.rl_course_choose).setOnClickListener(new ExerciseClickListener(MyExerciseActivity.this));
        // Runs after the two count TextViews are found, because updateCountText writes into them.
        updateCountText();
        commonHead.setTitleText("练习");
        commonHead.setTitleLeftAreaClickListener(new MyExerciseFinishClickListener(MyExerciseActivity.this));
        // The receiver is registered before loadQuestions sends the first request below.
        registerLocalReceiver();
        // Divider height and cache colour are set on the inner ListView, which the pull-to-refresh
        // wrapper exposes through getRefreshableView.
        listView = refreshListView.getRefreshableView();
        listView.setDividerHeight(0);
        listView.setCacheColorHint(Color.TRANSPARENT);
        adapter = new ExerciseAdapter(MyExerciseActivity.this);
        refreshListView.setAdapter(adapter);
        refreshListView.setOnRefreshListener(new MyExerciseRefreshListener(MyExerciseActivity.this));
        currentPage = 1;
        // The first page is requested only after the adapter and refresh listener are attached.
        loadQuestions(currentPage);
        showAnswerText.setOnClickListener(new MyExerciseCheckClickListener(MyExerciseActivity.this));
        addCourse();
    }
    /**
     * Holds the current course, seeded by addCourse from the course extras at the end of onCreate.
     */
    List<CourseBean> courses = new ArrayList<>();
    private void addCourse() {
        CourseBean bean = new CourseBean();
        bean.setCourse_id(courseId);
        bean.setCourse_name(courseName);
        courses.add(bean);
    }

    /**
     * Inner adapter that turns each entry of the activity's questions list into one row; it reads
     * the activity's answerShown flag on every bind.
     */
    public class ExerciseAdapter extends BaseAdapter {
        final MyExerciseActivity activity = MyExerciseActivity.this;
        private Context context;
        private LayoutInflater inflater;

        public ExerciseAdapter(Context context) {
            this.context = context;
            this.inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            // The row count follows questions directly, so the list has to be told of data changes
            // (notifyDataSetChanged) after that list is altered.
            return questions.size();
        }

        @Override
        public Object getItem(int position) {
            return getQuestion(position);
        }

        public EquestionBean getQuestion(int position) {
            return questions.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Positions double as ids; no stable id is taken from the question.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ExerciseViewHolder holder = null;
            // Rows are recycled: a new view gets its holder stored in the tag, and a reused view
            // gets it back, so every bind must reset all state it touches.
            if (convertView == null) {
                convertView = inflater.inflate(
                        R.layout.list_item_course_my_exercises, null);
                holder = new ExerciseViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ExerciseViewHolder) convertView.getTag();
            }
            EquestionBean bean = getQuestion(position);
            bindQuestion(bean, holder, position);
            return convertView;
        }

        private void bindQuestion(EquestionBean bean,
                                  ExerciseViewHolder holder, final int position) {
            holder.titleText.setText(bean.getEques_type_name());
            holder.contentText.setText(bean.getEques_title());
            // The difficulty TextView carries the correct answer wrapped in brackets, for example
            // an answer of B shows as 【B】 after the label.
            holder.difficultyText.setText("正确答案： 【" + bean.getEques_answer() + "】");
            // Visibility is set in both branches because a recycled row may still have the image
            // state of an earlier question.
            if (!TextUtils.isEmpty(bean.getEques_image())) {
                holder.exerciseImage.setVisibility(View.VISIBLE);
                ViewUtil.loadImage(bean.getEques_image(),
                        holder.exerciseImage);
            } else {
                holder.exerciseImage.setVisibility(View.GONE);
            }
            // The four option labels arrive in one string split on '#', for example "x#y#z#w"
            // gives four labels; any other piece count leaves the buttons with the text they
            // already had.
            String items[] = bean.getEques_answer_abcd().split("#");
            if (items != null && items.length == 4) {
                holder.optionA.setText(items[0]);
                holder.optionB.setText(items[1]);
                holder.optionC.setText(items[2]);
                holder.optionD.setText(items[3]);
            }
            holder.optionA.setEnabled(!answerShown);
            holder.optionB.setEnabled(!answerShown);
            holder.optionC.setEnabled(!answerShown);
            holder.optionD.setEnabled(!answerShown);
            if (!answerShown) {
                holder.answerBox.setVisibility(View.GONE);
            } else {
                holder.answerBox.setVisibility(View.VISIBLE);
            }
            // The score string is parsed as an integer, a null score counts as "0", and a
            // non-numeric string throws NumberFormatException.
            holder.ratingBar.setRating(Integer.parseInt(bean.getEques_score() == null? "0":bean.getEques_score()));
            holder.analysisText.setText("解析：\n\t\t" + bean.getEques_analysis());

            // Detach the listener while restoring the saved answer so the restore is not recorded as a new choice.
            holder.optionGroup.setOnCheckedChangeListener(null);
            applyAnswerState(holder, bean, position);

            // The listener is attached again only after applyAnswerState, and it carries this
            // row's position so a later tap is tied to this question.
            holder.optionGroup
                    .setOnCheckedChangeListener(new MyExerciseOptionCheckedListener(this, position));
            // The collect listener receives both the bean and the holder of this row.
            holder.collectIcon.setOnClickListener(new MyExerciseCollectClickListener(this, bean, holder));
        }

        /**
         * Resets the group and all text colours to black first, since the row may be recycled,
         * then restores the member's choice. With the answer shown and a correct answer B, member
         * B checks B in blue; member C checks C in red. With it hidden, any saved choice is
         * checked in blue. A member answer outside A to D checks nothing.
         */
        private void applyAnswerState(ExerciseViewHolder holder,
                                      EquestionBean bean, int position) {
            holder.optionGroup.clearCheck();
            holder.optionA.setTextColor(getResources().getColor(R.color.black));
            holder.optionB.setTextColor(getResources().getColor(R.color.black));
            holder.optionC.setTextColor(getResources().getColor(R.color.black));
            holder.optionD.setTextColor(getResources().getColor(R.color.black));
            if (answerShown) {
                holder.answerBox.setVisibility(View.VISIBLE);
                holder.optionA.setEnabled(false);
                holder.optionB.setEnabled(false);
                holder.optionC.setEnabled(false);
                holder.optionD.setEnabled(false);
                // The correct answer is dereferenced here, so it must not be null while answers
                // are shown; a null member answer simply counts as wrong and checks nothing.
                if (bean.getEques_answer().equals(bean.getMember_answer())) {
                    if ("A".equals(bean.getMember_answer())) {
                        holder.optionA.setChecked(true);
                        holder.optionA.setTextColor(getResources().getColor(R.color.blue));
                    } else if ("B".equals(bean.getMember_answer())) {
                        holder.optionB.setChecked(true);
                        holder.optionB.setTextColor(getResources().getColor(R.color.blue));
                    } else if ("C".equals(bean.getMember_answer())) {
                        holder.optionC.setTextColor(getResources().getColor(R.color.blue));
                        holder.optionC.setChecked(true);
                    } else if ("D".equals(bean.getMember_answer())) {
                        holder.optionD.setTextColor(getResources().getColor(R.color.blue));
                        holder.optionD.setChecked(true);
                    }
                } else {
                    if ("A".equals(bean.getMember_answer())) {
                        holder.optionA.setChecked(true);
                        holder.optionA.setTextColor(getResources().getColor(R.color.red));
                    } else if ("B".equals(bean.getMember_answer())) {
                        holder.optionB.setChecked(true);
                        holder.optionB.setTextColor(getResources().getColor(R.color.red));
                    } else if ("C".equals(bean.getMember_answer())) {
                        holder.optionC.setTextColor(getResources().getColor(R.color.red));
                        holder.optionC.setChecked(true);
                    } else if ("D".equals(bean.getMember_answer())) {
                        holder.optionD.setTextColor(getResources().getColor(R.color.red));
                        holder.optionD.setChecked(true);
                    }
                }
            } else {
                holder.answerBox.setVisibility(View.GONE);
                holder.optionA.setEnabled(true);
                holder.optionB.setEnabled(true);
                holder.optionC.setEnabled(true);
                holder.optionD.setEnabled(true);
                if ("A".equals(bean.getMember_answer())) {
                    holder.optionA.setChecked(true);
                    holder.optionA.setTextColor(getResources().getColor(R.color.blue));
                } else if ("B".equals(bean.getMember_answer())) {
                    holder.optionB.setChecked(true);
                    holder.optionB.setTextColor(getResources().getColor(R.color.blue));
                } else if ("C".equals(bean.getMember_answer())) {
                    holder.optionC.setTextColor(getResources().getColor(R.color.blue));
                    holder.optionC.setChecked(true);
                } else if ("D".equals(bean.getMember_answer())) {
                    holder.optionD.setTextColor(getResources().getColor(R.color.blue));
                    holder.optionD.setChecked(true);
                }
            }
        }
    }

    /**
     * Caches the row's child views once per inflated row so getView avoids repeated lookups.
     */
    class ExerciseViewHolder {
        private TextView titleText, contentText;

        ImageView collectIcon;
        private ImageView exerciseImage;

        private RadioGroup optionGroup;
        private RadioButton optionA, optionB, optionC, optionD;
        private LinearLayout answerBox;
        private RelativeLayout difficultyLayout;
        private RatingBarView ratingBar;

        private TextView analysisText, difficultyText;

        public ExerciseViewHolder(View convertView) {
            titleText = (TextView) convertView.findViewById(R.id.tv_exercises_title);
            collectIcon = (ImageView) convertView.findViewById(R.id.iv_collect);
            contentText = (TextView) convertView.findViewById(R.id.tv_exercises_content);
            exerciseImage = (ImageView) convertView.findViewById(R.id.iv_exercises);
            optionGroup = (RadioGroup) convertView.findViewById(R.id.radiogroup);
            optionA = (RadioButton) convertView.findViewById(R.id.btn_option_A);
            optionB = (RadioButton) convertView.findViewById(R.id.btn_option_B);
            optionC = (RadioButton) convertView.findViewById(R.id.btn_option_C);
            optionD = (RadioButton) convertView.findViewById(R.id.btn_option_D);
            answerBox = (LinearLayout) convertView.findViewById(R.id.ll_answer);
            difficultyLayout = (RelativeLayout) convertView
                    .findViewById(R.id.rl_diffcult);
            difficultyText = (TextView) convertView.findViewById(R.id.tv_diffcult);
            ratingBar = (RatingBarView) convertView.findViewById(R.id.app_ratingbar);
            analysisText = (TextView) convertView.findViewById(R.id.tv_anality);
        }
    }

    /**
     * Builds a page request from the paper id, study plan id, member id and the given page, then
     * sends it with code 10097.
     */
    final void loadQuestions(int page){
        EquestionListBean bean = new EquestionListBean();
        bean.setEpaper_id(epaperId);
        bean.setStudy_plan_id(studyPlanId);
        bean.setMember_id(AppState.getInstance().memberId);
        bean.setCur_page(page);
        new RequestTask(MyExerciseActivity.this, 10097, bean);
    }
    /**
     * Sends a request for the same paper and plan under the current member with code 10095.
     */
    final void startTest(){
        TestBean bean = new TestBean();
        bean.setMember_id(AppState.getInstance().memberId);
        bean.setEpaper_id(epaperId);
        bean.setStudy_plan_id(studyPlanId);
        new RequestTask(MyExerciseActivity.this, 10095, bean);
    }

    /**
     * Sends one entry per question in list order, copying only the question id, test id, member id
     * and member answer; a question with no answer is sent with whatever empty value it holds.
     */
    final void submitAnswers(){
        EquestionListBean bean = new EquestionListBean();
        bean.setTest_id(questionListBean.getTest_id());
        bean.setEpaper_id(epaperId);
        bean.setStudy_plan_id(studyPlanId);
        // The time length field is a constant 30 rather than a measured duration.
        bean.setTest_timelen(30);

        List<EquestionBean> answers = new ArrayList<>();
        for(int i = 0 ; i < questions.size() ; i++){
            EquestionBean temp = questions.get(i);
            EquestionBean request = new EquestionBean();
            request.setEques_id(temp.getEques_id());
            request.setTest_id(temp.getTest_id());
            request.setMember_id(AppState.getInstance().memberId);
            request.setMember_answer(temp.getMember_answer());
            answers.add(request);
        }
        bean.setEquestion_list(answers);
        new RequestTask(MyExerciseActivity.this, 10016, bean);
    }


    /**
     * Launch helper that puts the four values under the keys onCreate reads back.
     */
    public static void start(Context context, String epaperId, String studyPlanId, String courseId,String courseName) {
        Intent intent = new Intent(context, MyExerciseActivity.class);
        intent.putExtra(EXTRA_EPAPER_ID, epaperId);
        intent.putExtra(EXTRA_STUDY_PLAN_ID, studyPlanId);
        intent.putExtra(EXTRA_COURSE_ID, courseId);
        intent.putExtra(EXTRA_COURSE_NAME, courseName);
        context.startActivity(intent);
    }

    // The receiver listens for broadcasts whose action is this activity's class name.
    public void registerLocalReceiver() {
        // getLocalClassName gives this activity's class name with the app package prefix removed,
        // and that string becomes the only action the filter matches.
        IntentFilter filter = new IntentFilter();
        filter.addAction(getLocalClassName());
        // Registration goes through Context.registerReceiver, so it stays active until the
        // matching call in onDestroy.
        registerReceiver(localReceiver, filter);
    }

    /**
     * Counts questions whose member answer is neither null nor empty, then recomputes the
     * unanswered figure from totalCount and refreshes the header.
     */
    final void countAnswers(){
        answeredCount = 0;
        for(int i = 0 ; i < questions.size(); i++)
            if(!TextUtils.isEmpty(questions.get(i).getMember_answer()))
                answeredCount ++;

        unansweredCount = totalCount - answeredCount;
        updateCountText();

    }

    private void updateCountText(){
        hasAnswerText.setText("已答:" + answeredCount + "题");
        noAnswerText.setText("未答:" + unansweredCount + "题");
    }

    @Override
    protected void onDestroy() {
        // Unregisters the receiver registered in onCreate before the activity is torn down, so it
        // is not leaked.
        unregisterReceiver(localReceiver);
        super.onDestroy();
    }
}
