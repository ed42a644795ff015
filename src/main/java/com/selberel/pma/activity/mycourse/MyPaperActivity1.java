/*
 * Shows a timed exam paper as a pull-to-refresh list of four-option questions and collects the
 * member's answers for saving as a draft or final submission. onCreate reads the extras written by
 * start4, turns the minute limit into remainingSeconds, registers a receiver whose action is the
 * activity's local class name, requests page 1 and starts a background thread that decrements
 * remainingSeconds each second and posts a message to the handler. Requests are sent through
 * RequestTask under numeric request codes, and their responses come back through the receiver. The
 * questions list is shared by the adapter, the submit dialog, saveDraft, submitPaper and
 * updateProgressText. Draft and submit each copy only questions with a non-null member answer into
 * a fresh EquestionListBean. onDestroy clears running so the timer loop ends, then unregisters the
 * receiver.
 */
package com.selberel.pma.activity.mycourse;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.selberel.pma.R;
import com.selberel.pma.activity.BaseActivity;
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

/**
 * Also acts as the click listener for the save and submit buttons, which onCreate wires to this.
 */
public class MyPaperActivity1 extends BaseActivity implements View.OnClickListener{
    /**
     * Extra keys are written by start4 and read back in onCreate and loadPage, so both sides must
     * keep the same strings.
     */
    private static final String EXTRA_EPAPER_ID = "KEY_EPAPER_ID";
    private static final String EXTRA_EPAPER_NAME = "KEY_EPAPER_NAME";
    private static final String EXTRA_STUDY_PLAN_ID = "KEY_STUDY_PLAN_ID";
    private static final String EXTRA_COURSE_ID = "KEY_COURSE_ID";
    private static final String EXTRA_CONTINUE ="KEY_CONTINUE";
    private static final String EXTRA_TIME ="KEY_TIME";
    private static final String EXTRA_MY_COURSE_ID ="KEY_MY_COURSE_ID";

    /**习题列表整体*/
    PullToRefreshListView pullListView;
    /**
     * The inner ListView wrapped by pullListView; divider and cache hint must be set on it, not on
     * the wrapper.
     */
    private ListView listView;

    CommonHead headView;

    String epaperId;
    String studyPlanId;
    String courseId;
    private String timeLimit;
    TextView haveTimeView;
    private TextView epaperNameView;
    private String epaperName;
    private TextView timingView;

    boolean continued;
    ExerciseAdapter adapter;
    /**
     * Backing data for ExerciseAdapter; every answered-count in this class is computed by scanning
     * this list.
     */
    List<EquestionBean> questions = new ArrayList<>();
    /**
     * Supplies the total question count for the submit dialog and the progress text, and the test
     * id used by submitPaper.
     */
    protected EquestionListBean testBean = new EquestionListBean();
    /**页数标记-当前页*/
    int currentPage = 1;

    String savedText = null;

    /**
     * Seconds left on the paper clock, written by the timer thread and read on the UI thread by
     * saveDraft and submitPaper.
     */
    int remainingSeconds = 0;
    /**
     * Loop condition for TimerRunnable; onDestroy sets it to false to end the background thread.
     */
    boolean running = true;

    /**
     * Receives the message with what = 1 that TimerRunnable posts once per tick.
     */
    Handler handler = new CountdownHandler2(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_course_exercises_list);

        StatusReporter.getInstance().updateClientStatus(this, "");

        epaperNameView = (TextView) findViewById(R.id.tv_epaper_name);

        // Extras are copied into fields so later methods need not touch the intent, except
        // loadPage, which reads it again.
        epaperId = getIntent().getStringExtra(EXTRA_EPAPER_ID);
        studyPlanId = getIntent().getStringExtra(EXTRA_STUDY_PLAN_ID);
        courseId = getIntent().getStringExtra(EXTRA_COURSE_ID);
        timeLimit  = getIntent().getStringExtra(EXTRA_TIME);
        continued  = getIntent().getBooleanExtra(EXTRA_CONTINUE, false);
        //计算剩余的总秒数
        if(timeLimit!=null){
            // Minutes to seconds, e.g. "30" gives 1800; a non-numeric limit throws
            // NumberFormatException, and a missing one leaves the clock at 0.
            remainingSeconds = Integer.valueOf(timeLimit)*60;
        }
        epaperName = getIntent().getStringExtra(EXTRA_EPAPER_NAME);
        epaperNameView.setText(epaperName);

        /**公用头部*/
        headView = (CommonHead)findViewById(R.id.commonHead);
        headView.setTitleText("");

        headView.setTitleRightArea1Visibility(View.VISIBLE);
        headView.setTitleRightArea1Enabled(true);
        // The right header area goes to PaperCollectListener and the left area to
        // ExitPaperListener, each given this activity.
        headView.setTitleRightArea1ClickListener(new PaperCollectListener(this));

        headView.setTitleLeftAreaClickListener(new ExitPaperListener(this));

        /***注册广播*/
        registerBroadcast();

        /**展示获取到的数据*/
        pullListView = (PullToRefreshListView)findViewById(R.id.lv_content);
        // getRefreshableView returns the ListView the pull-to-refresh widget wraps.
        listView = pullListView.getRefreshableView();
        listView.setDividerHeight(0);
        listView.setCacheColorHint(Color.TRANSPARENT);
        adapter = new ExerciseAdapter(this);
        // The adapter is set on the wrapper, which passes it to the inner list.
        pullListView.setAdapter(adapter);

        //设置刷新监听器
        pullListView.setOnRefreshListener(new PaperRefreshListener2(this));

        /**第一页习题数据(请求一次)*/
        currentPage = 1;
        // The request is asynchronous; its result reaches this activity only through the receiver
        // registered just above.
        loadPage(currentPage);

        timingView = (TextView) findViewById(R.id.exercises_list_timing_tv);
        haveTimeView = (TextView) findViewById(R.id.tv_have_time_num);
        findViewById(R.id.btn_save).setOnClickListener(this);
        findViewById(R.id.btn_submit).setOnClickListener(this);
        // The thread keeps running until onDestroy clears running.
        startTimer();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_save:
                saveDraft();
                break;
            case R.id.btn_submit:
                /**交卷*/
                if (testBean != null) {
                    // Counts questions that have any non-null answer, including an empty one; it
                    // does not check correctness.
                    int rightCount = 0;
                    for (int i = 0; i < questions.size(); i++) {
                        EquestionBean bean = questions.get(i);
                        if (bean.getMember_answer() != null) {
                            rightCount = rightCount + 1;
                        }
                    }
                    // Unanswered count, e.g. a total of 20 with 15 answered gives 5, which becomes
                    // the dialog message.
                    int noFill = testBean.getTatal_num() - rightCount;
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setMessage("" + noFill + "");
                    builder.setTitle("");
                    // Confirming is delegated to SubmitDialogListener; cancelling goes to
                    // DismissDialogListener2.
                    builder.setPositiveButton("", new SubmitDialogListener(this));
                    builder.setNegativeButton("", new DismissDialogListener2(this));
                    builder.create().show();
                }
                break;
        }
    }

    /**保存草稿*/
    private void saveDraft() {
        // Elapsed whole minutes, e.g. limit "30" and 1000 seconds left gives (1800 - 1000) / 60 =
        // 13.
        int finished = (Integer.valueOf(timeLimit) * 60 - remainingSeconds) / 60;
        EquestionListBean bean = new EquestionListBean();
        bean.setMember_id(AppState.getInstance().memberId);
        bean.setEpaper_id(epaperId);
        bean.setTest_timelen(finished);

        // Only answered questions are copied, each as a new bean holding just the fields the draft
        // needs.
        List<EquestionBean> answered = new ArrayList<>();
        for (int i = 0; i < questions.size(); i++) {
            EquestionBean question = questions.get(i);
            if (question.getMember_answer() != null) {
                EquestionBean answer = new EquestionBean();
                answer.setEques_id(question.getEques_id());
                answer.setMember_answer(question.getMember_answer());
                answer.setEpaper_id(epaperId);
                answer.setMember_id(AppState.getInstance().memberId);
                // Every draft answer carries the same elapsed minutes as a string.
                answer.setUse_time(finished+"");
                answered.add(answer);
            }
        }

        // With nothing answered, only a toast is shown and no dialog appears.
        if(answered.size()==0){
            Toast.makeText(this,"您还没做题！没必要暂存！" , Toast.LENGTH_SHORT).show();
        }else{
            bean.setEquestion_list(answered);
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage("确认要暂存做过题目的答案吗？");
            builder.setTitle("");
            // The assembled draft is handed to SaveDraftDialogListener, which receives it when the
            // user confirms.
            builder.setPositiveButton("", new SaveDraftDialogListener(this, bean));
            builder.setNegativeButton("", new CancelDialogListener(this));
            builder.create().show();
        }
    }

    /**
     * Builds the final submission and sends it under request code 10016; package-private so the
     * dialog listeners can call it.
     */
    final void submitPaper() {
        // Minutes used, e.g. limit 30 and 1000 seconds left gives 30 - 1000 / 60 = 30 - 16 = 14.
        int use_time = Integer.valueOf(timeLimit) - remainingSeconds/60;
        EquestionListBean bean = new EquestionListBean();
        bean.setTest_id(testBean.getTest_id());
        bean.setMember_id(AppState.getInstance().memberId);
        bean.setEpaper_id(epaperId);
        bean.setTest_timelen(use_time);
        bean.setStudy_plan_id(studyPlanId);

        List<EquestionBean> answered = new ArrayList<>();
        for (int i = 0; i < questions.size(); i++) {
            EquestionBean question = questions.get(i);
            if(question.getMember_answer()!=null){
                EquestionBean answer = new EquestionBean();
                answer.setEques_id(question.getEques_id());
                // Submitted answers carry the test id from testBean, while draft answers carry the
                // paper id and time used instead.
                answer.setTest_id(testBean.getTest_id());
                answer.setMember_answer(question.getMember_answer());
                answer.setMember_id(AppState.getInstance().memberId);
                answered.add(answer);
            }
        }

        // With no answered questions, no request is sent and no progress dialog is shown.
        if(answered.size()==0){
            Toast.makeText(this, "您还没做题！没必要提交试卷！", Toast.LENGTH_SHORT).show();
        }else{
            bean.setEquestion_list(answered);

            //请求
            new RequestTask(this, 10016, bean);
            ProgressHelper.showProgress("", this);
        }
    }

    /**
     * Sends a TestBean with the member, paper and study plan ids under request code 10095; the
     * reply arrives through the receiver.
     */
    final void requestTest() {
        TestBean bean = new TestBean();
        bean.setMember_id(AppState.getInstance().memberId);
        bean.setEpaper_id(epaperId);
        bean.setStudy_plan_id(studyPlanId);
        new RequestTask(this, 10095, bean);
    }

    private void startTimer() {
        // Each startTimer call creates one more independent ticking thread.
        Thread backgroundThread = new Thread(new TimerRunnable());
        backgroundThread.start();
    }

    /**
     * Sleeps one second, decrements remainingSeconds and posts a message; an exception is printed
     * and the loop continues, and the loop ends only when running is false.
     */
    class TimerRunnable implements Runnable {
        @Override
        public void run() {
            while (running) {
                try {
                    Thread.sleep(1000L);
                    remainingSeconds--;
                    Message msg = new Message();
                    msg.what = 1;
                    handler.sendMessage(msg);
                } catch(Exception e){
                    e.printStackTrace();
                    System.out.println("thread error...");
                }
            }
        }
    }

    /********界面启动****************/
    public static void start4(Context context, String epaperId, String epaperName, String studyPlanId, String courseId, String use_time,boolean continued,String accountCource) {
        // Packs the arguments under the keys onCreate reads; use_time is the limit in minutes as a
        // decimal string, parsed later with Integer.valueOf.
        Intent intent = new Intent(context, MyPaperActivity1.class);
        intent.putExtra(EXTRA_EPAPER_ID, epaperId);
        intent.putExtra(EXTRA_EPAPER_NAME, epaperName);
        intent.putExtra(EXTRA_STUDY_PLAN_ID, studyPlanId);
        intent.putExtra(EXTRA_COURSE_ID, courseId);
        intent.putExtra(EXTRA_TIME, use_time);
        intent.putExtra(EXTRA_CONTINUE, continued);
        intent.putExtra(EXTRA_MY_COURSE_ID, accountCource);
        context.startActivity(intent);
    }

    /**获取第几页的习题数据*/
    final void loadPage(int currentPage) {
        // Paper and study plan ids are read from the intent again rather than from the fields; the
        // parameter hides the currentPage field.
        EquestionListBean bean = new EquestionListBean();
        bean.setMember_id(AppState.getInstance().memberId);
        bean.setEpaper_id(getIntent().getStringExtra(EXTRA_EPAPER_ID));
        bean.setStudy_plan_id(getIntent().getStringExtra(EXTRA_STUDY_PLAN_ID));
        bean.setCur_page(currentPage);
        new RequestTask(this, 10097, bean);
    }

    /**
     * 注册广播
     */
    public void registerBroadcast() {
        // The action is the activity's local class name, so only broadcasts sent with that action
        // reach PaperResponseReceiver2; the registration must be undone in onDestroy.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(getLocalClassName());
        registerReceiver(receiver, intentFilter);
    }

    /**
     * 广播接受者
     */
    protected BroadcastReceiver receiver = new PaperResponseReceiver2(this);

    /**
     * 更新进度条
     */
    final void updateProgressText(){
        /**更新习题完成总数*/
        int rightCount=0;
        // Unlike the submit dialog, this count skips empty answers, e.g. name "Unit 1" with 3
        // filled answers out of 10 shows "Unit 1(3/10)".
        for(int i=0;i<questions.size();i++){
            EquestionBean bean = questions.get(i);
            if(bean.getMember_answer()!=null && bean.getMember_answer().length()>0){
                rightCount = rightCount+1;
            }
        }
        epaperNameView.setText(epaperName+"("+rightCount+"/"+testBean.getTatal_num()+")");
    }

    @Override
    protected void onDestroy() {
        // Cleared first so the timer thread exits after its current sleep; the receiver is
        // unregistered to balance registerBroadcast.
        running = false;
        unregisterReceiver(receiver);
        super.onDestroy();

        StatusReporter.getInstance().updateClientStatus(this, "");
    }

    /**
     * Reads the activity's questions list directly, so a change to the list is visible on the next
     * getView.
     */
    public class ExerciseAdapter extends BaseAdapter {
        final MyPaperActivity1 activity = MyPaperActivity1.this;
        private Context context;
        private LayoutInflater inflater;

        @Override
        public Object getItem(int position) {
            return getQuestion(position);
        }

        public ExerciseAdapter(Context context) {
            this.context = context;
            this.inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return questions.size() ;
        }

        public EquestionBean getQuestion(int position) {
            return questions.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            // Recycled rows keep their ViewHolder in the view tag, so child lookups happen only
            // when a row is first inflated.
            View itemView = view;
            ViewHolder viewHolder;

            if (itemView == null) {
                itemView = inflater.inflate(R.layout.list_item_course_my_exercises, null);
                viewHolder = new ViewHolder(itemView);
                itemView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) itemView.getTag();
            }

            bindView(getQuestion(position), viewHolder, position);

            return itemView;
        }

        /**
         * 根据数据绑定到条目中
         *
         * @param holder
         * @param position
         */
        private void bindView(final EquestionBean bean, final ViewHolder holder, final int position) {
            // Every field is set on each bind because a recycled holder still shows the previous
            // row's values.
            holder.titleView.setText(bean.getEques_type_name());
            holder.contentView.setText(bean.getEques_title());

            holder.difficultyText.setText(bean.getEques_answer()+"");

            // A null or empty collect id shows the not-collected icon; anything else shows the
            // collected one.
            if(bean.getCollect_id() == null || bean.getCollect_id().length() == 0){
                holder.collectIcon.setImageResource(R.drawable.collect_img);
            }else{
                holder.collectIcon.setImageResource(R.drawable.collect_yes);
            }

            Boolean mChecked = bean.getMember_answer()!=null;
            //是否展示图片
            if (!TextUtils.isEmpty(bean.getEques_image())) {
                holder.imageView.setVisibility(View.VISIBLE);
                ViewUtil.loadImage(bean.getEques_image(),holder.imageView);
            } else {
                holder.imageView.setVisibility(View.GONE);
            }

            // Options are '#'-separated, e.g. "x#y#z#w" fills A to D; any other count blanks all
            // four, and split never returns null.
            String[] options =bean.getEques_answer_abcd().split("#");
            if(options!=null && options.length==4){
                holder.optionAView.setText(options[0]);
                holder.optionBView.setText(options[1]);
                holder.optionCView.setText(options[2]);
                holder.optionDView.setText(options[3]);
            }else{
                holder.optionAView.setText("");
                holder.optionBView.setText("");
                holder.optionCView.setText("");
                holder.optionDView.setText("");
            }

            //答案
            holder.answerLayout.setVisibility(View.GONE);
            //显示评分
            holder.ratingBar.setRating(Integer.parseInt(bean.getEques_score()==null?"0":bean.getEques_score()));
            //分析
            holder.analysisView.setText(""+bean.getEques_analysis());

            //设置颜色
            applyAnswerStyle(holder,bean,position);

            /**点击A*/
            holder.optionAView.setOnClickListener(new ClearAnswerClickListener(this,bean));

            /**点击B*/
            holder.optionBView.setOnClickListener(new ClearChoiceListener(this,bean));

            /**点击C*/
            holder.optionCView.setOnClickListener(new ResetAnswerListener(this,bean));

            /**点击D*/
            holder.optionDView.setOnClickListener(new EraseAnswerListener(this,bean));

            /**点击收藏*/
            holder.collectIcon.setOnClickListener(new ItemCollectListener(this,bean,holder));

        }

        /**
         * 设置颜色
         * @param holder
         * @param bean
         */
        private void applyAnswerStyle(final ViewHolder holder,final EquestionBean bean,final int position) {
            // 默认还原样式
            holder.optionAView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.a_normal, 0, 0, 0);
            // Resets all four options to their normal drawable and black text first, because
            // recycled rows keep the last row's styling.
            holder.optionBView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.b_normal, 0, 0, 0);
            holder.optionCView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.c_normal, 0, 0, 0);
            holder.optionDView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.d_normal, 0, 0, 0);

            holder.optionAView.setTextColor(getResources().getColor(R.color.black));
            holder.optionBView.setTextColor(getResources().getColor(R.color.black));
            holder.optionCView.setTextColor(getResources().getColor(R.color.black));
            holder.optionDView.setTextColor(getResources().getColor(R.color.black));
            // A non-null answer hides the answer layout, and at most one option turns green with
            // its chosen drawable, since the first matching branch wins.
            if(bean.getMember_answer() != null){
                holder.answerLayout.setVisibility(View.GONE);
                if("".equals(bean.getMember_answer())){
                    holder.optionAView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.a_choose, 0, 0, 0);
                    holder.optionAView.setTextColor(getResources().getColor(R.color.green));
                }else if("".equals(bean.getMember_answer())){
                    holder.optionBView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.b_choose, 0, 0, 0);
                    holder.optionBView.setTextColor(getResources().getColor(R.color.green));
                }else if("".equals(bean.getMember_answer())){
                    holder.optionCView.setTextColor(getResources().getColor(R.color.green));
                    holder.optionCView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.c_choose, 0, 0, 0);
                }else if("".equals(bean.getMember_answer())){
                    holder.optionDView.setTextColor(getResources().getColor(R.color.green));
                    holder.optionDView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.d_choose, 0, 0, 0);
                }
            }
        }
    }

    /**
     * Caches the child views of one list row so getView avoids repeated findViewById calls.
     */
    class ViewHolder {
        private TextView titleView;
        private TextView contentView;
        ImageView collectIcon;
        private ImageView imageView;
        private TextView optionAView;
        private TextView optionBView;
        private TextView optionCView;
        private TextView optionDView;

        private LinearLayout answerLayout;//正确答案布局
        private RelativeLayout difficultyLayout;//难度
        private TextView difficultyText;
        private RatingBarView ratingBar;
        private TextView analysisView; //分析内容
        public ViewHolder(View view) {
            titleView = (TextView) view.findViewById(R.id.tv_exercises_title);//题型
            collectIcon = (ImageView)view.findViewById(R.id.iv_collect);
            contentView = (TextView) view.findViewById(R.id.tv_exercises_content);
            imageView = (ImageView) view.findViewById(R.id.iv_exercises);
            optionAView = (TextView) view.findViewById(R.id.tv_option_A);
            optionBView = (TextView) view.findViewById(R.id.tv_option_B);
            optionCView = (TextView) view.findViewById(R.id.tv_option_C);
            optionDView = (TextView) view.findViewById(R.id.tv_option_D);

            answerLayout = (LinearLayout) view.findViewById(R.id.ll_answer);
            difficultyLayout = (RelativeLayout) view.findViewById(R.id.rl_diffcult);
            difficultyText = (TextView) view.findViewById(R.id.tv_diffcult);
            ratingBar = (RatingBarView) view.findViewById(R.id.app_ratingbar);
            analysisView = (TextView) view.findViewById(R.id.tv_anality);

        }
    }
}
