/*
 * Shows one paper's practice questions as a pull-to-refresh list of four-option items and tracks
 * how many have been answered. start() packs the paper id, course id and course name into the
 * Intent. onCreate inflates the layout, then bindClickEvent reads those extras, wires the views
 * and listeners, registers a broadcast receiver keyed on the activity's local class name and
 * requests page 1. The shared questions list feeds ExerciseAdapter. The answerShown flag decides
 * whether each row is drawn in answering mode or in review mode, with the answer panel and
 * right/wrong colouring. countAnswers recomputes the answered and unanswered labels from questions
 * and totalCount.
 */
package com.selberel.pma.activitynew;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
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
import com.selberel.pma.config.ApiManager;
import com.selberel.pma.config.AppState;
import com.selberel.pma.entity.CourseBean;
import com.selberel.pma.entity.EquestionBean;
import com.selberel.pma.entity.EquestionListBean;
import com.selberel.pma.tools.RequestTask;
import com.selberel.pma.tools.ViewUtil;
import com.selberel.pma.view.CommonHead;
import com.selberel.pma.view.RatingBarView;

import java.util.ArrayList;
import java.util.List;

/**
 * 试听我的练习
 * 
 */
public class AuditionExerciseActivity extends BaseActivity{
    /**
     * 自定义布局
     */
    private CommonHead titleHead;
    /**
     * 练习列表
     */
    PullToRefreshListView pullListView;
    ExerciseAdapter adapter;
    ListView listView;
    private RelativeLayout buttonLayout;
    private RelativeLayout answerLayout;
    TextView hasAnswerText;
    TextView noAnswerText;
    TextView showAnswerText;
    TextView titleNameText;

    /**
     * 自定义数据
     */
    private static final String EXTRA_STUDY_PLAN_ID = "study_plan_id";
    private static final String EXTRA_COURSE_ID = "course_id";
    private static final String EXTRA_EPAPER_ID = "epaper_id";
    private static final String EXTRA_COURSE_NAME = "course_name";
    private String epaperId;
    /**
     * These counts reach the screen only through refreshAnswerCounts; countAnswers rewrites both,
     * and unansweredCount is derived from totalCount, not from the size of the list.
     */
    private int answeredCount = 0;//已答
    private int unansweredCount = 0;//未答
    int totalCount = 0;//总共
    String courseName = "";
    /**
     * 当前选择的课程
     */
    String courseId;
    /**
     * 问题列表bean
     */
    EquestionListBean questionListBean;
    /**
     * Shared by the adapter (getCount, getView) and countAnswers; rows are addressed by their
     * index here, so the click listeners built in bindQuestion depend on this list's order.
     */
    List<EquestionBean> questions = new ArrayList<EquestionBean>();// 问题列表
    /**
     * Page number sent as cur_page; bindClickEvent resets it to 1 before the first load.
     */
    int pageIndex = 1;
    /**
     * Starts empty and gets the current course as its first entry from addCurrentCourse.
     */
    List<CourseBean> courseList = new ArrayList<CourseBean>();
    /**
     * Read by bindQuestion and styleOptions on every bind, so a change only shows on rows after
     * the adapter rebinds them.
     */
    boolean answerShown = false;//是否显示答案

    public static void start(Context context, String epaperId,String coureseId,String courseName) {
        Intent intent = new Intent(context, AuditionExerciseActivity.class);
        intent.putExtra(EXTRA_EPAPER_ID, epaperId);
        intent.putExtra(EXTRA_COURSE_ID, coureseId);
        intent.putExtra(EXTRA_COURSE_NAME, courseName);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_audition_my_exercises);
        bindClickEvent();
    }

    private void bindClickEvent() {
        // Extras are read before any view is touched, so titleNameText can show courseName and
        // loadQuestions can use epaperId.
        epaperId = getIntent().getStringExtra(EXTRA_EPAPER_ID);
        courseId = getIntent().getStringExtra(EXTRA_COURSE_ID);
        courseName = getIntent().getStringExtra(EXTRA_COURSE_NAME);
        titleHead = (CommonHead) findViewById(R.id.commonHead);
        pullListView = (PullToRefreshListView) findViewById(R.id.lv_content);
        buttonLayout = (RelativeLayout) findViewById(R.id.rlButton);
        answerLayout = (RelativeLayout) findViewById(R.id.rl_answer);

        hasAnswerText = (TextView) findViewById(R.id.tv_has_answer);
        noAnswerText = (TextView) findViewById(R.id.tv_no_answer);
        showAnswerText = (TextView) findViewById(R.id.tv_show_answer);

        titleNameText = (TextView) findViewById(R.id.tv_title_name);
        titleNameText.setText(courseName);
        findViewById(R.id.rl_course_choose).setOnClickListener(
                new AuditionClickListener(this));
        // Writes the starting zero counts, giving '已答:0题' and '未答:0题' before any questions arrive.
        refreshAnswerCounts();
        titleHead.setTitleText("练习");
        titleHead.setTitleLeftAreaClickListener(new AuditionExerciseBackListener(this));
        // Paired with the unregisterReceiver call in onDestroy.
        registerRefreshReceiver();
        // setDividerHeight and setCacheColorHint act on the inner ListView returned by
        // getRefreshableView, not on the pull-to-refresh wrapper.
        listView = pullListView.getRefreshableView();
        listView.setDividerHeight(0);
        listView.setCacheColorHint(0);
        adapter = new ExerciseAdapter(this);
        pullListView.setAdapter(adapter);
        pullListView.setOnRefreshListener(new AuditionRefreshListener(this));

        pageIndex = 1;
        loadQuestions(pageIndex);
        showAnswerText.setOnClickListener(new ShowWrongAnswersClickListener(this));
        // 添加当前课程名
        addCurrentCourse();
    }

    private void addCurrentCourse() {
        CourseBean bean = new CourseBean();
        bean.setCourse_id(courseId);
        bean.setCourse_name(courseName);
        courseList.add(bean);
    }

    private void refreshAnswerCounts() {
        hasAnswerText.setText("已答:"+answeredCount+"题");
        noAnswerText.setText("未答:"+unansweredCount+"题");
    }

    /**
     * 加载问题列表
     * 
     * @param cur_page
     */
    final void loadQuestions(int cur_page) {
        // The paper id goes into both epaper_id and study_plan_id, the member id comes from the
        // AppState singleton, and cur_page selects the page.
        EquestionListBean bean = new EquestionListBean();
        bean.setEpaper_id(epaperId);
        bean.setStudy_plan_id(epaperId);
        bean.setMember_id(AppState.getInstance().memberId);
        bean.setCur_page(cur_page);
        ApiManager.getInstance();
        // The request is issued by constructing a RequestTask with this activity as context, a
        // request code and the bean; the task object itself is not kept.
        new RequestTask(this, 10097, bean);
    }

    /**
     * A field initializer, so the receiver already exists when onCreate reaches
     * registerRefreshReceiver.
     */
    protected BroadcastReceiver refreshReceiver = new AuditionExerciseReceiver(this);

    /**
     * 注册刷新的广播
     */
    public void registerRefreshReceiver() {
        IntentFilter filter = new IntentFilter();
        // The only action is getLocalClassName(), so only broadcasts whose action equals this
        // activity's name relative to the app package reach the receiver.
        filter.addAction(getLocalClassName());
        registerReceiver(this.refreshReceiver, filter);
    }

    /**
     * 计算已答与未答题
     */
    final void countAnswers() {
        // Reset before counting so that repeated calls don't pile up.
        answeredCount = 0;
        for (int i = 0; i < questions.size(); i++) {
            // A question counts as answered when member_answer is neither null nor empty.
            if (!TextUtils.isEmpty(questions.get(i).getMember_answer())) {
                answeredCount++;
            }
        }
        // Example: totalCount 20 with 6 answered rows in questions gives 未答:14题; questions not yet
        // loaded count as unanswered.
        unansweredCount = totalCount - answeredCount;
        refreshAnswerCounts();
    };

    @Override
    protected void onDestroy() {
        // Without this the receiver would stay registered after the activity is gone.
        unregisterReceiver(refreshReceiver);
        super.onDestroy();
    }

    /**
     * Caches a row's sub-views once per inflated view, so getView doesn't repeat findViewById.
     * difficultyText is the line bindQuestion fills with the correct answer, and answerLayout is
     * the panel shown only in review mode.
     */
    private class ExerciseViewHolder {
        private TextView titleText;// 试题名

        private ImageView collectIcon;// 收藏

        private TextView contentText;// 试题内容

        private ImageView image;// 试题图片

        private TextView optionA;

        private TextView optionB;

        private TextView optionC;

        private TextView optionD;

        private LinearLayout answerLayout;// 正确答案layout

        private RelativeLayout difficultyLayout;

        private TextView difficultyText;// 正确答案

        private RatingBarView ratingBar;

        private TextView analysisText;// 解析

        public ExerciseViewHolder(View view) {
            titleText = (TextView) view.findViewById(R.id.tv_exercises_title);
            collectIcon = (ImageView) view.findViewById(R.id.iv_collect);

            contentText = (TextView) view
                    .findViewById(R.id.tv_exercises_content);

            image = (ImageView) view.findViewById(R.id.iv_exercises);

            optionA = (TextView) view.findViewById(R.id.tv_option_A);
            optionB = (TextView) view.findViewById(R.id.tv_option_B);
            optionC = (TextView) view.findViewById(R.id.tv_option_C);
            optionD = (TextView) view.findViewById(R.id.tv_option_D);

            answerLayout = (LinearLayout) view.findViewById(R.id.ll_answer);

            difficultyLayout = (RelativeLayout) view
                    .findViewById(R.id.rl_diffcult);

            difficultyText = (TextView) view.findViewById(R.id.tv_diffcult);
            ratingBar = (RatingBarView) view
                    .findViewById(R.id.app_ratingbar);
            analysisText = (TextView) view.findViewById(R.id.tv_anality);
        }
    }

    /**
     * 练习适配器
     */
    public class ExerciseAdapter extends BaseAdapter {
        final AuditionExerciseActivity activity = AuditionExerciseActivity.this;
        private LayoutInflater inflater;
        private Context context;

        public ExerciseAdapter(Context context) {
            this.context = context;
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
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
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ExerciseViewHolder holder = null;
            // A recycled row passed in by the ListView keeps its holder in the tag; otherwise a
            // new row is inflated and its holder stored there. Every field is rebound on each
            // call, since a recycled row still shows its previous question.
            if (convertView == null) {
                convertView = inflater.inflate(
                        R.layout.list_item_course_my_exercises, null);
                holder = new ExerciseViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ExerciseViewHolder) convertView.getTag();
            }

            EquestionBean question = getQuestion(position);
            bindQuestion(question, holder,position);
            return convertView;
        }

        private void bindQuestion(EquestionBean question,
                ExerciseViewHolder holder, int position) {
            holder.titleText.setText(question.getEques_type_name());
            holder.contentText.setText(question.getEques_title());
            // 正确答案
            holder.difficultyText.setText("正确答案： 【"+question.getEques_answer()+"】");
            
            // Rows without an image URL hide the ImageView, so a recycled row doesn't keep an old
            // picture visible.
            if (TextUtils.isEmpty(question.getEques_image())) {
                holder.image.setVisibility(View.GONE);
            } else {
                holder.image.setVisibility(View.VISIBLE);
                ViewUtil.loadImage(question.getEques_image(), holder.image);
            }
            // The four options arrive as one "#"-separated string, e.g. "x#y#z#w" gives A=x, B=y,
            // C=z, D=w. Any other count clears the option texts.
            String[] options = question.getEques_answer_abcd().split("#");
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
            // These enabled flags and the answerLayout visibility are set again by styleOptions
            // below, with the same result.
            holder.optionA.setEnabled(answerShown ? false : true);
            holder.optionB.setEnabled(answerShown ? false : true);
            holder.optionC.setEnabled(answerShown ? false : true);
            holder.optionD.setEnabled(answerShown ? false : true);
            if (answerShown) {
                holder.answerLayout.setVisibility(View.VISIBLE);
            } else {
                holder.answerLayout.setVisibility(View.GONE);
            }
            // A null score counts as 0; a non-numeric score makes Integer.parseInt throw
            // NumberFormatException.
            holder.ratingBar.setRating(Integer.parseInt(question.getEques_score() == null?"0":question.getEques_score()));
            holder.analysisText.setText("解析：\n\t\t"+question.getEques_analysis());
            styleOptions(holder,question,position);
            // Listeners are recreated on every bind with the current position, so a recycled row
            // never reports the position of the question it showed before.
            holder.optionA.setOnClickListener(new AuditionAnswerAClickListener(this,position));
            holder.optionB.setOnClickListener(new AuditionAnswerBClickListener(this,position));
            holder.optionC.setOnClickListener(new AuditionAnswerCClickListener(this,position));
            holder.optionD.setOnClickListener(new AuditionAnswerDClickListener(this,position));
            // The collect listener gets only the adapter, not the row position.
            holder.collectIcon.setOnClickListener(new AuditionCollectClickListener(this));
        }
        /**
         * 根据是否显示答案给选项编排样式
         * @param holder
         * @param question
         * @param position
         */
        private void styleOptions(ExerciseViewHolder holder,EquestionBean question,int position) {
            // Every option is first reset to its normal icon and black text; recycled rows would
            // otherwise keep the green or red of an earlier question.
            holder.optionA.setCompoundDrawablesWithIntrinsicBounds(R.drawable.a_normal, 0, 0, 0);
            holder.optionB.setCompoundDrawablesWithIntrinsicBounds(R.drawable.b_normal, 0, 0, 0);
            holder.optionC.setCompoundDrawablesWithIntrinsicBounds(R.drawable.c_normal, 0, 0, 0);
            holder.optionD.setCompoundDrawablesWithIntrinsicBounds(R.drawable.d_normal, 0, 0, 0);
            holder.optionA.setTextColor(AuditionExerciseActivity.this.getResources().getColor(R.color.black));
            holder.optionB.setTextColor(AuditionExerciseActivity.this.getResources().getColor(R.color.black));
            holder.optionC.setTextColor(AuditionExerciseActivity.this.getResources().getColor(R.color.black));
            holder.optionD.setTextColor(AuditionExerciseActivity.this.getResources().getColor(R.color.black));
            if (answerShown) {
                holder.answerLayout.setVisibility(View.VISIBLE);
                holder.optionA.setEnabled(false);
                holder.optionB.setEnabled(false);
                holder.optionC.setEnabled(false);
                holder.optionD.setEnabled(false);
                // Review mode compares the stored answer with the member's, so getEques_answer()
                // must not be null here. When the member has no answer the else branch runs,
                // matches no letter and highlights nothing. Only the chosen letter is coloured;
                // the correct option itself is not, and the answer panel shows it instead.
                if (question.getEques_answer().equals(question.getMember_answer())) {
                    if ("A".equals(question.getMember_answer())) {
                        holder.optionA.setCompoundDrawablesWithIntrinsicBounds(R.drawable.a_choose, 0, 0, 0);
                        holder.optionA.setTextColor(AuditionExerciseActivity.this.getResources().getColor(R.color.green));
                    }else if ("B".equals(question.getMember_answer())) {
                        holder.optionB.setCompoundDrawablesWithIntrinsicBounds(R.drawable.b_choose, 0, 0, 0);
                        holder.optionB.setTextColor(AuditionExerciseActivity.this.getResources().getColor(R.color.green));
                    }else if ("C".equals(question.getMember_answer())) {
                        holder.optionC.setTextColor(AuditionExerciseActivity.this.getResources().getColor(R.color.green));
                        holder.optionC.setCompoundDrawablesWithIntrinsicBounds(R.drawable.c_choose, 0, 0, 0);
                    }else if ("D".equals(question.getMember_answer())) {
                        holder.optionD.setTextColor(AuditionExerciseActivity.this.getResources().getColor(R.color.green));
                        holder.optionD.setCompoundDrawablesWithIntrinsicBounds(R.drawable.d_choose, 0, 0, 0);
                    }
                }else {
                    //答错了，所选选项标红
                    if ("A".equals(question.getMember_answer())) {
                        holder.optionA.setCompoundDrawablesWithIntrinsicBounds(R.drawable.a_red_choose, 0, 0, 0);
                        holder.optionA.setTextColor(AuditionExerciseActivity.this.getResources().getColor(R.color.red));
                    }else if ("B".equals(question.getMember_answer())) {
                        holder.optionB.setCompoundDrawablesWithIntrinsicBounds(R.drawable.b_red_choose, 0, 0, 0);
                        holder.optionB.setTextColor(AuditionExerciseActivity.this.getResources().getColor(R.color.red));
                    }else if ("C".equals(question.getMember_answer())) {
                        holder.optionC.setTextColor(AuditionExerciseActivity.this.getResources().getColor(R.color.red));
                        holder.optionC.setCompoundDrawablesWithIntrinsicBounds(R.drawable.c_red_choose, 0, 0, 0);
                    }else if ("D".equals(question.getMember_answer())) {
                        holder.optionD.setTextColor(AuditionExerciseActivity.this.getResources().getColor(R.color.red));
                        holder.optionD.setCompoundDrawablesWithIntrinsicBounds(R.drawable.d_red_choose, 0, 0, 0);
                    }
                }
            }else {
                // Answering mode marks the chosen letter green whether or not it is right.
                // Example: answer 'B' with member 'C' gives C green here but C red in review mode.
                holder.answerLayout.setVisibility(View.GONE);
                holder.optionA.setEnabled(true);
                holder.optionB.setEnabled(true);
                holder.optionC.setEnabled(true);
                holder.optionD.setEnabled(true);
                if ("A".equals(question.getMember_answer())) {
                    holder.optionA.setCompoundDrawablesWithIntrinsicBounds(R.drawable.a_choose, 0, 0, 0);
                    holder.optionA.setTextColor(AuditionExerciseActivity.this.getResources().getColor(R.color.green));
                }else if ("B".equals(question.getMember_answer())) {
                    holder.optionB.setCompoundDrawablesWithIntrinsicBounds(R.drawable.b_choose, 0, 0, 0);
                    holder.optionB.setTextColor(AuditionExerciseActivity.this.getResources().getColor(R.color.green));
                }else if ("C".equals(question.getMember_answer())) {
                    holder.optionC.setTextColor(AuditionExerciseActivity.this.getResources().getColor(R.color.green));
                    holder.optionC.setCompoundDrawablesWithIntrinsicBounds(R.drawable.c_choose, 0, 0, 0);
                }else if ("D".equals(question.getMember_answer())) {
                    holder.optionD.setTextColor(AuditionExerciseActivity.this.getResources().getColor(R.color.green));
                    holder.optionD.setCompoundDrawablesWithIntrinsicBounds(R.drawable.d_choose, 0, 0, 0);
                }
            }
        }
    }

}
