/*
 * Runs a timed test paper. onCreate reads the paper, plan and course ids and a time limit in
 * minutes from the intent, then asks for page 1 of questions through a RequestTask and starts a
 * background countdown thread. QuestionAdapter draws each EquestionBean in the shared questions
 * list as a four-option row and restores the member's chosen answer. onClick handles the save and
 * submit buttons: it copies only answered questions into a new EquestionListBean and asks for
 * confirmation, or shows a toast when nothing is answered. onDestroy stops the timer thread, drops
 * pending tick messages and unregisters the broadcast receiver registered in onCreate.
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
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.selberel.pma.R;
import com.selberel.pma.activity.BaseActivity;
import com.selberel.pma.config.AppState;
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

public class MyPaperActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Intent extra keys written by start() and read back in onCreate and loadPage.
     */
    private static final String epaperIdKey = "KEY_EPAPER_ID";
    private static final String epaperNameKey = "KEY_EPAPER_NAME";
    private static final String studyPlanIdKey = "KEY_STUDY_PLAN_ID";
    private static final String courseIdKey = "KEY_COURSE_ID";
    private static final String continueKey = "KEY_CONTINUE";
    private static final String timeKey = "KEY_TIME";
    private static final String myCourseIdKey = "KEY_MY_COURSE_ID";

    String epaperId;
    String studyPlanId;
    String courseId;
    PullToRefreshListView pullToRefreshList;
    private ListView listView;

    QuestionAdapter adapter;
    /**
     * Backing list shared by the adapter, saveDraft, submitPaper, onClick and updateProgress; each
     * item's member answer holds the user's choice.
     */
    List<EquestionBean> questions = new ArrayList<EquestionBean>();

    //试卷信息
    protected EquestionListBean paperBean = new EquestionListBean();
    private TextView epaperNameText;
    private String epaperName;

    //分页标识
    int pageIndex = 1;
    String collectId = null;
    private TextView timingText;
    private String timeValue;
    private int maxCount = 1000;
    /**
     * Seconds left, decremented once per second by the countdown thread and turned into whole
     * minutes with integer division when saving or submitting.
     */
    int remainingSeconds = 0;

    /**
     * Receives the what = 1 tick messages sent by CountdownRunnable.
     */
    Handler timerHandler = new PaperTimerHandler(this);
    TextView haveTimeNumText;

    CommonHead commonHead;

    protected BroadcastReceiver receiver = new PaperResponseReceiver(this);

    boolean isContinue;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_course_exercises_list);
        epaperNameText = (TextView) findViewById(R.id.tv_epaper_name);
        epaperId = getIntent().getStringExtra(epaperIdKey);
        studyPlanId = getIntent().getStringExtra(studyPlanIdKey);
        courseId = getIntent().getStringExtra(courseIdKey);
        timeValue = getIntent().getStringExtra(timeKey);
        isContinue = getIntent().getBooleanExtra(continueKey, false);
        // The time extra is text in whole minutes, for example "30" becomes 1800 seconds; with no
        // extra the countdown starts from 0.
        if (timeValue != null) {
            remainingSeconds = Integer.valueOf(timeValue) * 60;
        }

        epaperName = getIntent().getStringExtra(epaperNameKey);
        epaperNameText.setText(epaperName);
        commonHead = (CommonHead) findViewById(R.id.commonHead);
        commonHead.setTitleText("评测");
        //显示右侧按钮
        commonHead.setTitleRightArea1Visibility(View.VISIBLE);
        commonHead.setTitleRightArea1Enabled(true);
        commonHead.setTitleRightArea1ClickListener(new CollectClickListener2(this));
        // 左边返回
        commonHead.setTitleLeftAreaClickListener(new PaperCancelListener(this));

        // The receiver is registered before the first page request below is created.
        registerLocalReceiver();

        pullToRefreshList = (PullToRefreshListView) findViewById(R.id.lv_content);
        listView = pullToRefreshList.getRefreshableView();
        listView.setDividerHeight(0);
        listView.setCacheColorHint(Color.TRANSPARENT);
        adapter = new QuestionAdapter(this);
        pullToRefreshList.setAdapter(adapter);
        pullToRefreshList.setOnRefreshListener(new PaperRefreshListener(this));

        // Always start from the first page; the refresh listener gets the activity to load later
        // pages.
        pageIndex = 1;
        loadPage(pageIndex);

        timingText = (TextView)findViewById(R.id.exercises_list_timing_tv);
        haveTimeNumText = (TextView)findViewById(R.id.tv_have_time_num);
        findViewById(R.id.btn_save).setOnClickListener(this);
        findViewById(R.id.btn_submit).setOnClickListener(this);
        // Started last, after the views exist, so the first tick can reach the timing views.
        startTimer();
    }

    /**
     * Adapter over the enclosing activity's questions list; rows are recycled, so every field of a
     * row is reset on each bind.
     */
    public class QuestionAdapter extends BaseAdapter {
        final MyPaperActivity activity = MyPaperActivity.this;
        final MyPaperActivity outer = MyPaperActivity.this;

        @Override
        public Object getItem(int position) {
            return getQuestion(position);
        }

        /**
         * Caches one row's child views so findViewById runs only once per inflated row.
         */
        class ViewHolder {
            // 题型名称
            private TextView typeName;
            // 收藏按钮
            ImageView collectIcon;
            // 标题内容
            private TextView titleText;
            // 题图
            private ImageView imageView;
            // 下面四个选项
            private RadioGroup optionGroup;
            private RadioButton optionA;
            private RadioButton optionB;
            private RadioButton optionC;
            private RadioButton optionD;
            private LinearLayout answerLayout;
            // 难易程度区域
            private RelativeLayout difficultyLayout;
            // 难易程度
            private TextView difficultyText;
            //星级评分
            private RatingBarView ratingBar;
            private TextView analysisText;

            public ViewHolder(View rootView) {
                this.typeName = (TextView) rootView.findViewById(R.id.tv_exercises_title);
                this.collectIcon = (ImageView) rootView.findViewById(R.id.iv_collect);
                this.titleText = (TextView) rootView.findViewById(R.id.tv_exercises_content);
                this.imageView = (ImageView) rootView.findViewById(R.id.iv_exercises);
                this.optionGroup = (RadioGroup) rootView.findViewById(R.id.radiogroup);
                //单选框
                this.optionA = (RadioButton) rootView.findViewById(R.id.btn_option_A);
                this.optionB = (RadioButton) rootView.findViewById(R.id.btn_option_B);
                this.optionC = (RadioButton) rootView.findViewById(R.id.btn_option_C);
                this.optionD = (RadioButton) rootView.findViewById(R.id.btn_option_D);

                this.answerLayout = (LinearLayout) rootView.findViewById(R.id.ll_answer);
                this.difficultyLayout = (RelativeLayout) rootView.findViewById(R.id.rl_diffcult);
                this.difficultyText = (TextView) rootView.findViewById(R.id.tv_diffcult);
                this.ratingBar = (RatingBarView) rootView.findViewById(R.id.app_ratingbar);
                this.analysisText = (TextView) rootView.findViewById(R.id.tv_anality);
            }
        }

        private Context context;
        private LayoutInflater inflater;

        public QuestionAdapter(Context context) {
            this.context = context;
            this.inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return questions.size();
        }

        public EquestionBean getQuestion(int position) {
            // Reads the shared list directly, so a position outside the list throws
            // IndexOutOfBoundsException.
            return questions.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Rows have no stable ids; the position stands in as the id.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final ViewHolder holder;
            // A fresh row is inflated with a null parent and its holder stored as the tag; a
            // recycled row reuses the holder from its tag.
            if (convertView == null) {
                convertView = inflater.inflate(
                        R.layout.list_item_course_my_exercises, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // Binding runs for new and recycled rows alike, so the row never shows data left from
            // a previous question.
            bindView(getQuestion(position), holder);
            return convertView;
        }

        private void bindView(EquestionBean equestionBean, final ViewHolder holder) {
            //标题名称
            holder.typeName.setText(equestionBean.getEques_type_name());

            holder.titleText.setText(equestionBean.getEques_title());
            //正确答案
            holder.difficultyText.setText("正确答案： 【" + equestionBean.getEques_answer()+"】");
            // 获取图片信息
            if(!TextUtils.isEmpty(equestionBean.getEques_image())){
                holder.imageView.setVisibility(View.VISIBLE);
                ViewUtil.loadImage(equestionBean.getEques_image(),holder.imageView);
            }else {
                holder.imageView.setVisibility(View.GONE);

            }
            //先隐藏答案
            holder.answerLayout.setVisibility(View.GONE);

            //json字段解析单选按钮
            String [] options = equestionBean.getEques_answer_abcd().split("#");
            // Texts are set only when the split gives exactly four parts; for any other count the
            // option texts are not changed.
            if(options!=null && options.length==4)
            {
                holder.optionA.setText(options[0]);
                holder.optionB.setText(options[1]);
                holder.optionC.setText(options[2]);
                holder.optionD.setText(options[3]);
            }

            //解析
            holder.analysisText.setText("解析：\n\t\t" + equestionBean.getEques_analysis());
            //是否收藏展示
            if(equestionBean.getCollect_id()!=null)
            {
                holder.collectIcon.setImageResource(R.drawable.collect_yes);
            }else {
                holder.collectIcon.setImageResource(R.drawable.collect_img);
            }
            String eques_score = equestionBean.getEques_score();
            //星级评分
            int score = Integer.parseInt(eques_score == null ? "0" : eques_score);
            holder.ratingBar.setRating(score);

            // 先移除监听，再回显已选答案
            holder.optionGroup.setOnCheckedChangeListener(null);
            bindOptions(holder, equestionBean);
            // A new listener tied to this row's current question, so a recycled row records
            // answers against the right bean.
            holder.optionGroup.setOnCheckedChangeListener(new AnswerCheckedListener(this, equestionBean));

            // The holder is passed in as well, so the listener can reach this row's collect icon.
            holder.collectIcon.setOnClickListener(new CollectToggleListener(this, equestionBean, holder));
        }


        /**
         * All four buttons are unchecked first, then the one matching the stored letter A to D is
         * checked; a null answer or any other value clears the group.
         */
        private void bindOptions(ViewHolder holder, EquestionBean equestionBean) {
            holder.optionA.setChecked(false);
            holder.optionB.setChecked(false);
            holder.optionC.setChecked(false);
            holder.optionD.setChecked(false);

            if (equestionBean.getMember_answer() != null) {
                if (equestionBean.getMember_answer().equals("A")) {
                    holder.optionA.setChecked(true);
                } else if (equestionBean.getMember_answer().equals("B")) {
                    holder.optionB.setChecked(true);
                } else if (equestionBean.getMember_answer().equals("C")) {
                    holder.optionC.setChecked(true);
                } else if (equestionBean.getMember_answer().equals("D")) {
                    holder.optionD.setChecked(true);
                }else
                    holder.optionGroup.clearCheck();
            } else
                holder.optionGroup.clearCheck();
        }
    }

    @Override
    public void onClick(View view) {
        switch(view.getId()) {
            case R.id.btn_save:
                saveDraft();
                break;
            case R.id.btn_submit:
                if(paperBean!=null) {
                    // Counts answers that are not null; unlike updateProgress, an empty string
                    // counts as answered here.
                    int count=0;
                    for(int i=0;i<questions.size();i++)
                    {
                        if(questions.get(i).getMember_answer()!=null)
                            count++;
                    }

                    // Unanswered count shown in the warning; for example, 20 questions with 15
                    // answered gives 5.
                    int sub_count = paperBean.getTatal_num() - count;
                    AlertDialog.Builder builder=new AlertDialog.Builder(this);
                    builder.setMessage("您还有"+sub_count+"题未答，确认要提交试卷吗？");
                    builder.setTitle("警告");
                    // Confirming hands control to PaperSubmitDialogListener; nothing is sent until
                    // then.
                    builder.setPositiveButton("确认", new PaperSubmitDialogListener(this));
                    builder.setNegativeButton("取消", new PaperDismissListener(this));
                    builder.create().show();
                }
                break;
        }
    }

    private void saveDraft() {
        // Whole minutes left, from integer division; 1799 seconds gives 29, stored as each
        // answer's use time.
        int count = remainingSeconds/60;
        EquestionListBean bean = new EquestionListBean();
        bean.setMember_id(AppState.getInstance().memberId);
        bean.setEpaper_id(this.epaperId);

        List<EquestionBean> list = new ArrayList<EquestionBean>();

        for (int i = 0; i < questions.size(); i++) {
            EquestionBean equestionBean = questions.get(i);
            //只提交已经答题的答案
            if(equestionBean.getMember_answer()!=null) {
                EquestionBean question = new EquestionBean();
                question.setEques_id(equestionBean.getEques_id());
                question.setMember_answer(equestionBean.getMember_answer());
                question.setEpaper_id(this.epaperId);
                question.setMember_id(AppState.getInstance().memberId);
                question.setUse_time(count+"");
                list.add(question);
            }
        }
        // With no answered question, only a toast appears and no dialog or request follows.
        if(list.size()==0){
            Toast.makeText(this, "您还没做题！没必要暂存！", Toast.LENGTH_SHORT).show();
        }else
        {
            bean.setEquestion_list(list);
            AlertDialog.Builder builder=new AlertDialog.Builder(this);
            builder.setMessage("确认要暂存做过题目的答案吗？");
            builder.setTitle("警告");
            builder.setPositiveButton("确认", new PaperSaveDialogListener(this, bean));
            builder.setNegativeButton("取消", new PaperCancelDialogListener(this));
            builder.create().show();
        }
    }

    /**
     * Builds the submission from answered questions only, tagged with the test id from paperBean;
     * with none answered it shows a toast and sends nothing.
     */
    final void submitPaper() {
        EquestionListBean bean = new EquestionListBean();
        bean.setTest_id(paperBean.getTest_id());
        bean.setMember_id(AppState.getInstance().memberId);
        bean.setEpaper_id(this.epaperId);
        // Remaining time in whole minutes, by integer division of the seconds left.
        bean.setTest_timelen(remainingSeconds / 60);
        bean.setStudy_plan_id(this.studyPlanId);
        List<EquestionBean> list = new ArrayList<EquestionBean>();
        for (int i = 0; i < questions.size(); i++) {
            EquestionBean equestionBean = questions.get(i);
            //只提交已经答题的答案
            if(equestionBean.getMember_answer()!=null) {
                EquestionBean question = new EquestionBean();
                question.setEques_id(equestionBean.getEques_id());
                question.setTest_id(paperBean.getTest_id());
                question.setMember_answer(equestionBean.getMember_answer());
                question.setMember_id(AppState.getInstance().memberId);
                list.add(question);
            }
        }
        if(list.size()==0){
            Toast.makeText(this, "您还没做题！没必要提交试卷！", Toast.LENGTH_SHORT).show();
        }else
        {
            bean.setEquestion_list(list);
            //发送请求（提交试卷）
            new RequestTask(this, 10016, bean);
            // The progress indicator appears only after the request object has been created.
            ProgressHelper.showProgress("提交试卷答案。。。",this);
        }
    }

    /**
     * Sends the member, paper and study plan ids in a TestBean through a RequestTask.
     */
    final void startTest() {
        TestBean bean = new TestBean();
        bean.setMember_id(AppState.getInstance().memberId);
        bean.setEpaper_id(this.epaperId);
        bean.setStudy_plan_id(this.studyPlanId);

        new RequestTask(this, 10095, bean);
    }

    private Thread timerThread;

    private void startTimer() {
        // The thread reference is kept so onDestroy can interrupt it; each call starts a new
        // countdown thread.
        timerThread = new Thread(new CountdownRunnable());
        timerThread.start();
    }

    class CountdownRunnable implements Runnable {
        @Override
        public void run() {
            // Runs until the thread is interrupted, decrementing the shared seconds once per loop.
            while (!Thread.currentThread().isInterrupted()) {
                try {
                    Thread.sleep(1000);
                    remainingSeconds = remainingSeconds - 1;
                    // what = 1 is the code onDestroy removes from the handler queue.
                    Message msg = new Message();
                    msg.what = 1;
                    timerHandler.sendMessage(msg);
                } catch (InterruptedException e) {
                    break;
                } catch (Exception e) {
                    e.printStackTrace();
                    System.out.println("thread error...");
                }
            }
        }
    }

    /**
     * 启动评测页面
     * @param context
     * @param epaperId
     * @param epaperName
     * @param studyPlanId
     * @param courseId
     * @param timeValue
     * @param isContinue
     * @param myCourseId
     */
    public static void start(Context context, String epaperId, String epaperName, String studyPlanId, String courseId,
                       String timeValue, boolean isContinue, String myCourseId) {
        Intent intent = new Intent(context, MyPaperActivity.class);
        intent.putExtra(epaperIdKey, epaperId);
        intent.putExtra(epaperNameKey, epaperName);
        intent.putExtra(studyPlanIdKey, studyPlanId);
        intent.putExtra(courseIdKey, courseId);
        intent.putExtra(timeKey, timeValue);
        intent.putExtra(continueKey, isContinue);
        intent.putExtra(myCourseIdKey, myCourseId);
        context.startActivity(intent);
    }

    /**
     * 按页加载试题
     */
    final void loadPage(int pageIndex) {
        // Paper and plan ids are read again from the intent, and the page number comes from the
        // parameter, not the pageIndex field.
        EquestionListBean bean = new EquestionListBean();
        bean.setMember_id(AppState.getInstance().memberId);
        bean.setEpaper_id(getIntent().getStringExtra(epaperIdKey));
        bean.setStudy_plan_id(getIntent().getStringExtra(studyPlanIdKey));
        bean.setCur_page(pageIndex);

        new RequestTask(this, 10097, bean);
    }

    public void registerLocalReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        // The only action is the activity's local class name; other broadcasts do not reach the
        // receiver.
        intentFilter.addAction(getLocalClassName());
        registerReceiver(receiver, intentFilter);
    }

    final void updateProgress() {
        // Counts answers that are neither null nor empty; for example, 3 of 10 answered shows
        // "name(3/10)" after the paper name.
        int count = 0;
        //统计已作答的题数
        for(int i=0; i<questions.size(); i++){
            EquestionBean equestionBean = questions.get(i);
            if(equestionBean.getMember_answer()!=null && equestionBean.getMember_answer().length()>0)
                count++;
        }
        epaperNameText.setText(epaperName +"(" + count + "/" + paperBean.getTatal_num() + ")");
    }

    @Override
    protected void onDestroy() {
        // The thread is interrupted first so it sends no new ticks, then pending what = 1 messages
        // are dropped before the receiver is unregistered.
        if (timerThread != null) {
            timerThread.interrupt();
        }
        timerHandler.removeMessages(1);
        unregisterReceiver(receiver);
        super.onDestroy();
    }
}
