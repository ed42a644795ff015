/*
 * Runs a unit test under a countdown, with the questions loaded page by page. initData creates the
 * ExerciseAdapter up front with answers hidden. The starting time comes from the stored have_time
 * when continuing, or from the paper's time length in UnitTestingDao otherwise. loadData posts
 * 10018 (fresh) or 10019 (continue) with the current page. Pull-down resets the page to 1 and
 * pull-up advances it. Save stores only the answers; submit stores them and posts request 10020.
 * StartUnitTestingReceiver and StartUnitTestingHandler hold this activity and reach its
 * package-visible fields.
 */
package com.selberel.pma.activity.evaluat;

import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.ab.fragment.AbLoadDialogFragment;
import com.ab.view.pullview.AbPullToRefreshView;
import com.selberel.pma.R;
import com.selberel.pma.adapter.ExerciseAdapter;
import com.selberel.pma.config.AppState;
import com.selberel.pma.config.AppUtils;
import com.selberel.pma.db.ExerciseDao;
import com.selberel.pma.db.ExercisesDetailDao;
import com.selberel.pma.db.UnitTestingDao;
import com.selberel.pma.entity.CollectBean;
import com.selberel.pma.entity.EpaperBean;
import com.selberel.pma.entity.EquestionBean;
import com.selberel.pma.entity.EquestionListBean;
import com.selberel.pma.tools.RequestTask;
import com.selberel.pma.view.ProgressHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 开始单元测试
 */
public class StartUnitTestingActivity extends FatherActivity implements AbPullToRefreshView.OnFooterLoadListener,
        AbPullToRefreshView.OnHeaderRefreshListener {
    /**
     * 学习计划Id
     */
    private String studyPlanId;

    /**
     * 继续或重新开始
     */
    private String mode;

    /**
     * 是否收藏了
     */
    boolean collected;

    /**
     * 倒计时时间
     */
    int haveTime;

    /**
     * 用户ID
     */
    String memberId;

    /**
     * 试卷Id
     */
    String epaperId;

    /**
     * 返回
     */
    private TextView backView;

    /**
     * 收藏试卷
     */
    TextView menuView;


    /**
     * Shows the time value held in haveTime, formatted by AppUtils.formatDuration.
     */
    TextView timeNumView;

    /**
     * Label beside the time; initData sets it to "倒计时".
     */
    private TextView timingView;

    /**
     * 习题标题
     */
    private TextView titleView;

    /**
     * 课程Id
     */
    private String courseId;

    /**
     * 习题列表
     */
    private ListView exercisesList;

    /**
     * 保存
     */
    private Button saveButton;

    /**
     * 提交
     */
    private Button submitButton;

    String epaperName;

    ExerciseAdapter adapter;

    private final int initialValue = 1;

    /**
     * Built with a reference to this activity; the countdown runnable below is built the same way.
     */
    Handler handler = new StartUnitTestingHandler(this);

    /**
     * 倒计时任务
     */
    Runnable timeRunnable = new StartUnitTestingCountdown(this);

    /**
     * 是否保存过了
     */
    boolean saved;

    /**
     * 提示统计时间信息
     */
    private TextView infoView;

    /**
     * 是否毁了
     */
    volatile boolean destroyed;
    /**
     * 测试列表
     */
    List<EquestionBean> questions = null;

    /**
     * 刷新View
     */
    AbPullToRefreshView refreshView = null;
    /**
     * 当前页数
     */
    private int page = 1;

    private int pageSize = 50;

    private int pageRows = 15;
    /**
     * 加载对话框
     */
    private AbLoadDialogFragment loadingDialog = null;

    /**
     * initView must run before initData, which writes timingView, titleView and the list adapter.
     * initReceiver must run before registerReceivers. loadData comes last because it needs mode
     * and page.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_exercises_list);
        initView();
        initData();
        initListener();
        initReceiver();
        registerReceivers();
        loadData();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.turn_back:
                finish();
                break;
            case R.id.exercises_menu:
                if (collected) {
                    AppUtils.showToast(StartUnitTestingActivity.this, "您已收藏过该试卷");
                } else {
                    CollectBean collectBean = new CollectBean();
                    collectBean.setMember_id(memberId);
                    collectBean.setCollect_type("T");
                    collectBean.setCollect_conid(epaperId);
                    collectBean.setStudy_plan_id(studyPlanId);
                    collectBean.setCourse_id(courseId);
                    ProgressHelper.showProgress(AppState.getInstance().submittingMsg, this);
                    new RequestTask(this, 10040, collectBean);
                }
                break;
            case R.id.btn_save:
                // "暂存" means not yet saved. Success depends only on the updated row count matching
                // the answer count; unlike the course exercise screen, no time is written. An
                // empty answer map with 0 rows updated counts as success.
                if (saveButton.getText().equals("暂存")) {
                    boolean success = false;
                    if (adapter != null) {
                        HashMap<String,String> answers = adapter.getSelectedAnswers();
                        int count = ExerciseDao.getInstance().updateAnswers(answers);

                        if (count==answers.size()) {
                            success = true;
                        }
                    }
                    if (success) {
                        infoView.setVisibility(View.VISIBLE);
                        saveButton.setText("继续");
                        saved = true;
                    }

                } else {
                    infoView.setVisibility(View.GONE);
                    saveButton.setText("暂存");
                    saved = false;
                }
                break;
            // Only the answers are written before submitting, and the button text is left
            // unchanged. submitTest then reads the answers back from ExerciseDao.
            case R.id.btn_submit:
                if (adapter != null) {
                    HashMap<String,String> answers = adapter.getSelectedAnswers();
                    ExerciseDao.getInstance().updateAnswers(answers);
                    saved = true;
                }
                submitTest();
                break;
        }
    }

    /**
     * 提交试卷
     */
    private void submitTest() {
        ProgressHelper.showProgress(AppState.getInstance().submittingMsg, this);
        EquestionListBean questionListBean = ExerciseDao.getInstance().loadAnswers(epaperId, studyPlanId,memberId);
        // Integer division to minutes: 59 gives 0, and 600 gives 10.
        questionListBean.setTest_timelen(haveTime / 60);
        new RequestTask(this, 10020, questionListBean);
    }

    @Override
    protected void initData() {
        // Relies on initView having already bound timingView.
        timingView.setText("倒计时");
        mode = getIntent().getStringExtra("continueOrRestart");
        epaperId = getIntent().getStringExtra("epaper_id");
        studyPlanId = getIntent().getStringExtra("study_plan_id");
        courseId = getIntent().getStringExtra("course_id");
        memberId = AppState.getInstance().memberId;
        questions = new ArrayList<EquestionBean>();
        // The adapter is created with no question list, before any data arrives. It is attached to
        // the ListView at once, so later pages only need to feed this adapter.
        adapter = new ExerciseAdapter(this,null,mode);
        adapter.setAnswersHidden(true);
        adapter.setStudyPlanId(studyPlanId);
        adapter.setCourseId(courseId);
        exercisesList.setAdapter(adapter);
        // getEpaper_name is called on the result without a check, so a paper row must exist for
        // this epaperId and memberId.
        EpaperBean epaper = ExercisesDetailDao.getInstance().findByEpaperAndMember(epaperId, memberId);
        epaperName = epaper.getEpaper_name();
        titleView.setText(epaperName);
        int time = 0;
        // Continue resumes from the stored have_time; restart takes the paper's time length. Any
        // parse failure, including a null string, gives 0. For example, a time length of "3600"
        // starts the display at 3600.
        if (mode.equals("continue")) {
            try {
                time = Integer.parseInt(epaper.getHave_time());
            } catch (Exception e) {
                time = 0;
            }

        } else {
            try {
                time = Integer.parseInt(UnitTestingDao.getInstance().getEpaperTimelen(epaperId));
            } catch (Exception e) {
                time = 0;
            }
        }
        haveTime = time;
        timeNumView.setText(AppUtils.formatDuration(haveTime));

    }

    @Override
    protected void initView() {
        timingView = (TextView) findViewById(R.id.exercises_list_timing_tv);
        backView = (TextView) findViewById(R.id.turn_back);
        menuView = (TextView) findViewById(R.id.exercises_menu);
        timeNumView = (TextView) findViewById(R.id.tv_have_time_num);
        titleView = (TextView) findViewById(R.id.exercises_title);
        saveButton = (Button) findViewById(R.id.btn_save);
        submitButton = (Button) findViewById(R.id.btn_submit);
        exercisesList = (ListView) findViewById(R.id.exercises_lv);
        infoView = (TextView) findViewById(R.id.exercises_list_info);
        // Both header and footer use the same loading drawable. This activity handles both pull
        // gestures itself.
        refreshView = (AbPullToRefreshView) findViewById(R.id.mPullRefreshView);
        refreshView.setOnHeaderRefreshListener(this);
        refreshView.setOnFooterLoadListener(this);
        refreshView.getHeaderView().setHeaderProgressBarDrawable(getResources().getDrawable(R.drawable.progress_loading2));
        refreshView.getFooterView().setFooterProgressBarDrawable(getResources().getDrawable(R.drawable.progress_loading2));
    }

    @Override
    protected void initListener() {
        backView.setOnClickListener(this);
        menuView.setOnClickListener(this);
        saveButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
    }

    @Override
    protected void registerReceivers() {
        IntentFilter filter1 = new IntentFilter();
        filter1.addAction(AppState.getInstance().oneFlagB);
        registerReceiver(receiver, filter1);
        IntentFilter filter3 = new IntentFilter();
        filter3.addAction(AppState.getInstance().submitSuccess);
        registerReceiver(receiver, filter3);
        IntentFilter filter4 = new IntentFilter();
        filter4.addAction(AppState.getInstance().newAddCollectionTestques);
        registerReceiver(receiver, filter4);
        IntentFilter filter5 = new IntentFilter();
        filter5.addAction(AppState.getInstance().newAddCollectionTestpaper);
        registerReceiver(receiver, filter5);
    }

    @Override
    protected void loadData() {
        EquestionListBean questionListBean = new EquestionListBean();
        // Both branches send cur_page = page. The continue branch (10019) also sends the last test
        // id, and the fresh branch (10018) sends the study plan id.
        int code = 10018;

        if (mode.equals("continue")) {
            code = 10019;
            String testId = ExercisesDetailDao.getInstance().getLastTestId(epaperId, memberId);
            questionListBean.setTest_id(testId);
            questionListBean.setEpaper_id(epaperId);
            questionListBean.setMember_id(memberId);
            questionListBean.setCur_page(page);
            new RequestTask(this, code, questionListBean);
        } else {
            questionListBean.setMember_id(memberId);
            questionListBean.setEpaper_id(epaperId);
            questionListBean.setStudy_plan_id(studyPlanId);
            questionListBean.setCur_page(page);
            new RequestTask(this, code, questionListBean);
        }
    }

    @Override
    public void onHeaderRefresh(AbPullToRefreshView view) {
        // A pull-down always starts over from the first page.
        this.page = 1;
        loadData();
    }

    @Override
    public void onFooterLoad(AbPullToRefreshView view) {
        // The page is incremented before the request, so from page 1 the pull-up requests page 2.
        this.page++;
        loadData();
    }

    @Override
    protected void initReceiver() {
        receiver = new StartUnitTestingReceiver(this);
    }

    @Override
    protected void onDestroy() {
        // The receiver is unregistered before destroyed is set. The volatile flag makes the change
        // visible to other threads.
        super.onDestroy();
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
        destroyed = true;
    }
}
