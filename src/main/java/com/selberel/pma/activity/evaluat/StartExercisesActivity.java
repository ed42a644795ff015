/*
 * Runs a timed course exercise session. onCreate binds the views, reads the intent extras and the
 * stored elapsed time, then registers one receiver for four broadcast actions. It then sends
 * request 10014 for a fresh start or 10015 to continue. StartExercisesReceiver and
 * StartExercisesHandler are built around this activity, which is why adapter, haveTime, saved and
 * the views are package-visible. Save writes the selected answers and elapsed time to the local
 * DAOs. Submit does the same writes, reads the answers back and posts them as request 10016.
 */
package com.selberel.pma.activity.evaluat;

import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.selberel.pma.R;
import com.selberel.pma.adapter.ExerciseAdapter;
import com.selberel.pma.config.AppState;
import com.selberel.pma.config.AppUtils;
import com.selberel.pma.db.ExerciseDao;
import com.selberel.pma.db.ExercisesDetailDao;
import com.selberel.pma.entity.CollectBean;
import com.selberel.pma.entity.EpaperBean;
import com.selberel.pma.entity.EquestionListBean;
import com.selberel.pma.tools.RequestTask;
import com.selberel.pma.view.ProgressHelper;

import java.util.HashMap;

/**
 * 开始课程练习
 */
public class StartExercisesActivity extends FatherActivity {
    /**
     * 学习计划Id
     */
    String studyPlanId;

    /**
     * 继续或重新开始
     */
    String mode;

    /**
     * 是否收藏了
     */
    boolean collected;

    /**
     * 已用时间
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
     * 时间显示
     */
    TextView timeNumView;

    /**
     * 习题标题
     */
    private TextView titleView;

    /**
     * 课程Id
     */
    String courseId;

    /**
     * 习题列表
     */
    ListView exercisesList;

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
     * Built with a reference to this activity, so each activity instance has its own handler.
     */
    Handler handler = new StartExercisesHandler(this);

    /**
     * 计时任务
     */
    Runnable timeRunnable = new StartExercisesTimer(this);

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
     * The order matters: initView must come first because initData writes titleView and
     * timeNumView. initReceiver must precede registerReceivers, which passes the receiver field.
     * loadData runs last because it reads mode, which initData sets.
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
                // When collected is already true, only a toast appears and no request is sent.
                if (collected) {
                    AppUtils.showToast(StartExercisesActivity.this, "您已收藏过该试卷");
                } else {
                    CollectBean collectBean = new CollectBean();
                    collectBean.setMember_id(memberId);
                    collectBean.setCollect_type("T");
                    collectBean.setCollect_conid(epaperId);
                    collectBean.setStudy_plan_id(studyPlanId);
                    collectBean.setCourse_id(courseId);
                    // The progress dialog opens before the collect request (code 10040) is posted.
                    ProgressHelper.showProgress(AppState.getInstance().submittingMsg, this);
                    new RequestTask(this, 10040, collectBean);
                }
                break;
            case R.id.btn_save:
                // The button text doubles as state. "暂存" means nothing is held yet; after a
                // successful save it reads "继续", and pressing it again only hides infoView and
                // reverts the text.
                if (saveButton.getText().equals("暂存")) {
                    boolean success = false;
                    if (adapter != null) {
                        HashMap<String,String> answers = adapter.getSelectedAnswers();
                        for(String key:answers.keySet()){
                            Log.v("hashmap:"+key,answers.get(key));
                        }
                        int count = ExerciseDao.getInstance().updateAnswers(answers);
                        boolean results = ExercisesDetailDao.getInstance().updateHaveTime(epaperId, haveTime,memberId);
                        // Success needs both writes to succeed: the time update returns true, and
                        // the updated row count equals the number of answers. For example, 5
                        // answers with 4 rows updated leaves success false, and the button keeps
                        // "暂存". With a null adapter, success also stays false.
                        if (results&&count==answers.size()) {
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
            case R.id.btn_submit:
                // The answers and time are written before submitTest, because submitTest rebuilds
                // the answer list from ExerciseDao. The DAO results are not checked here.
                if (adapter != null) {
                    HashMap<String,String> answers = adapter.getSelectedAnswers();
                    ExerciseDao.getInstance().updateAnswers(answers);
                    ExercisesDetailDao.getInstance().updateHaveTime(epaperId, haveTime,memberId);
                    saveButton.setText("继续");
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
        // Whole minutes by integer division: 125 gives 2, and anything under 60 gives 0.
        questionListBean.setTest_timelen(haveTime / 60);
        new RequestTask(this, 10016, questionListBean);
    }

    @Override
    protected void initData() {
        // The caller must supply continueOrRestart: mode.equals is called on it here and again in
        // loadData.
        mode = getIntent().getStringExtra("continueOrRestart");
        epaperId = getIntent().getStringExtra("epaper_id");
        studyPlanId = getIntent().getStringExtra("study_plan_id");
        courseId = getIntent().getStringExtra("course_id");
        memberId = AppState.getInstance().memberId;
        int time = 0;
        // If either id is null, the DAO lookup is skipped, the title stays unset and the time
        // starts at 0.
        if (epaperId != null && memberId != null) {
            EpaperBean epaper = ExercisesDetailDao.getInstance().findByEpaperAndMember(epaperId, memberId);
            epaperName = epaper.getEpaper_name();
            titleView.setText(epaperName);
            // Only "continue" resumes from the stored have_time. Any other mode starts at 0, and a
            // value that fails to parse is logged and also leaves 0.
            if (mode.equals("continue")) {
                try {
                    time = Integer.parseInt(epaper.getHave_time());
                } catch (Exception e) {
                    AppUtils.logVerbose("时间异常", "时间异常");
                }
            }
        }

        haveTime = time;
        timeNumView.setText(AppUtils.formatDuration(haveTime));

    }

    @Override
    protected void initView() {
        backView = (TextView) findViewById(R.id.turn_back);
        menuView = (TextView) findViewById(R.id.exercises_menu);
        timeNumView = (TextView) findViewById(R.id.tv_have_time_num);
        titleView = (TextView) findViewById(R.id.exercises_title);
        saveButton = (Button) findViewById(R.id.btn_save);
        submitButton = (Button) findViewById(R.id.btn_submit);
        exercisesList = (ListView) findViewById(R.id.exercises_lv);
        infoView = (TextView) findViewById(R.id.exercises_list_info);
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
        ProgressHelper.showProgress(AppState.getInstance().concatLoadingMsg, this);
        EquestionListBean questionListBean = new EquestionListBean();
        int code = 10014;
        // Continue sends the last stored test id with the paper and member ids. Otherwise it sends
        // the member, paper and study plan ids so a new test can start.
        if (mode.equals("continue")) {
            code = 10015;
            String testId = ExercisesDetailDao.getInstance().getLastTestId(epaperId, memberId);
            questionListBean.setTest_id(testId);
            questionListBean.setEpaper_id(epaperId);
            questionListBean.setMember_id(memberId);
            new RequestTask(this, code, questionListBean);
        } else {
            questionListBean.setMember_id(memberId);
            questionListBean.setEpaper_id(epaperId);
            questionListBean.setStudy_plan_id(studyPlanId);
            new RequestTask(this, code, questionListBean);
        }
    }

    @Override
    protected void initReceiver() {
        receiver = new StartExercisesReceiver(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
        // Set last, after unregistering. Because the field is volatile, a read on another thread
        // sees the change.
        destroyed = true;
    }
}
