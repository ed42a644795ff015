/*
 * Shows the details of one unit test paper and lets the user continue or restart it. onCreate
 * binds the views, reads the ids, sets the fixed labels and registers UnitTestingDetailReceiver
 * for oneFlagB. loadData (request 10017) runs from onResume, so the details are requested again
 * whenever this screen returns to the front, including after the test screen closes. hasRecord
 * starts false, and the continue button opens the test only while it is true.
 */
package com.selberel.pma.activity.evaluat;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.selberel.pma.R;
import com.selberel.pma.config.AppState;
import com.selberel.pma.config.AppUtils;
import com.selberel.pma.db.ExerciseDao;
import com.selberel.pma.db.ExercisesDetailDao;
import com.selberel.pma.entity.EpaperBean;
import com.selberel.pma.tools.RequestTask;
import com.selberel.pma.view.ProgressHelper;

/**
 * 评测详情
 */
public class UnitTestingDetailActivity extends FatherActivity {
    /**
     * 标题
     */
    private TextView titleView;

    /**
     * 返回
     */
    private TextView backView;

    /**
     * 计时标签
     */
    private TextView timeView;

    /**
     * 继续
     */
    Button continueButton;

    /**
     * 开始
     */
    Button startButton;

    /**
     * 评测名字
     */
    TextView epaperNameView;

    /**
     * 试卷分数
     */
    TextView scoreView;

    /**
     * 及格分数
     */
    TextView passScoreView;

    /**
     * 发布时间
     */
    TextView announcedTimeView;

    /**
     * 出题机构
     */
    TextView providerView;

    /**
     * 已答题数
     */
    TextView answerNumView;

    /**
     * 已用时间
     */
    TextView timeNumView;

    /**
     * 用户ID
     */
    String memberId;

    /**
     * 学习计划Id
     */
    private String studyPlanId;

    /**
     * 课程Id
     */
    private String courseId;

    /**
     * 试卷Id
     */
    String epaperId;

    /**
     * 是否存在历史记录
     */
    boolean hasRecord;

    /**
     * loadData is left out here because onResume always follows onCreate and calls it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_exercises_detail);

        initView();
        initData();
        initListener();
        initReceiver();
        registerReceivers();
    }

    @Override
    public void onClick(View view) {
        // Any exception while handling a click is printed and reported with a "程序异常" toast, so a
        // failing DAO call does not end the activity.
        try {
            switch (view.getId()) {
                case R.id.audition_back:
                    finish();
                    break;
                case R.id.btn_continue_exercises:
                    // Without a record, only a toast suggests starting fresh.
                    if (hasRecord) {
                        Intent continueIntent = new Intent(UnitTestingDetailActivity.this,
                                StartUnitTestingActivity.class);
                        continueIntent.putExtra("continueOrRestart", "continue");
                        continueIntent.putExtra("epaper_id", epaperId);
                        continueIntent.putExtra("study_plan_id", studyPlanId);
                        continueIntent.putExtra("course_id", courseId);
                        startActivity(continueIntent);
                    } else {
                        AppUtils.showToast(UnitTestingDetailActivity.this, "之前没有练习记录，请选择开始练习");
                    }
                    break;
                case R.id.btn_start_exercises:
                    // Restarting first clears the paper's question flags and sets the stored
                    // have_time to 0. The test screen is then opened with "restart", which takes
                    // its time from the paper's time length instead.
                    ExerciseDao.getInstance().resetQuestionFlags(epaperId, memberId);
                    ExercisesDetailDao.getInstance().updateHaveTime(epaperId,0, memberId);
                    Intent startIntent = new Intent(UnitTestingDetailActivity.this,
                            StartUnitTestingActivity.class);
                    startIntent.putExtra("continueOrRestart", "restart");
                    startIntent.putExtra("epaper_id", epaperId);
                    startIntent.putExtra("study_plan_id", studyPlanId);
                    startIntent.putExtra("course_id", courseId);
                    startActivity(startIntent);
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
            AppUtils.showToast(UnitTestingDetailActivity.this, "程序异常");
        }
    }


    /**
     * 初始化数据
     */
    @Override
    protected void initData() {
        // These extras are passed unchanged to StartUnitTestingActivity by both buttons.
        studyPlanId = getIntent().getStringExtra("study_plan_id");
        epaperId = getIntent().getStringExtra("epaper_id");
        courseId = getIntent().getStringExtra("course_id");
        memberId = AppState.getInstance().memberId;
        titleView.setText("评测详情");
        continueButton.setText("继续评测");
        startButton.setText("开始评测");
        timeView.setText("倒计时");
    }

    /**
     * 初始化控件
     */
    @Override
    protected void initView() {
        titleView = (TextView) findViewById(R.id.detail_title);
        timeView = (TextView) findViewById(R.id.tv_have_time);
        backView = (TextView) findViewById(R.id.audition_back);
        continueButton = (Button) findViewById(R.id.btn_continue_exercises);
        startButton = (Button) findViewById(R.id.btn_start_exercises);
        epaperNameView = (TextView) findViewById(R.id.mEpaperNameTv);
        scoreView = (TextView) findViewById(R.id.tv_score_exercises_num);
        passScoreView = (TextView) findViewById(R.id.tv_score_pass_num);
        announcedTimeView = (TextView) findViewById(R.id.tv_announced_time_detail);
        providerView = (TextView) findViewById(R.id.tv_provider_name);
        answerNumView = (TextView) findViewById(R.id.tv_have_answer_num);
        timeNumView = (TextView) findViewById(R.id.tv_have_time_num);
    }

    /**
     * 设置监听
     */
    @Override
    protected void initListener() {
        backView.setOnClickListener(this);
        continueButton.setOnClickListener(this);
        startButton.setOnClickListener(this);
    }

    @Override
    protected void registerReceivers() {
        // Only oneFlagB is registered. The receiver field must already be set by initReceiver,
        // which onCreate calls first.
        IntentFilter filter2 = new IntentFilter();
        filter2.addAction(AppState.getInstance().oneFlagB);
        registerReceiver(receiver, filter2);
    }

    @Override
    protected void loadData() {
        // The progress dialog opens before the request; it is expected to close when the result is
        // handled.
        ProgressHelper.showProgress(AppState.getInstance().concatLoadingMsg, this);
        EpaperBean epaperBean = new EpaperBean();
        epaperBean.setStudy_plan_id(studyPlanId);
        epaperBean.setEpaper_id(epaperId);
        new RequestTask(this, 10017, epaperBean);
    }

    @Override
    protected void initReceiver() {
        receiver = new UnitTestingDetailReceiver(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the front, so the shown score and answer counts follow any test
        // just taken.
        loadData();
    }

    @Override
    protected void onDestroy() {
        // Unregistered only when initReceiver created a receiver.
        super.onDestroy();
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
    }
}
