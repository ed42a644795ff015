/*
 * Shows the details of one exercise paper and lets the user continue or restart it. onCreate binds
 * views, reads the paper, plan and course ids from the intent, wires clicks and registers an
 * ExercisesDetailReceiver for the oneFlagB action. onResume sends the detail request each time the
 * screen comes to the front, and onDestroy unregisters the receiver. Both buttons start
 * StartExercisesActivity with the same three ids plus a continueOrRestart mode, and restart first
 * resets the stored answer flags and time for this paper and user.
 */
package com.selberel.pma.activity.evaluat;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.selberel.pma.R;
import com.selberel.pma.activity.BaseActivity;
import com.selberel.pma.config.AppState;
import com.selberel.pma.db.ExerciseDao;
import com.selberel.pma.db.ExercisesDetailDao;
import com.selberel.pma.entity.EpaperBean;
import com.selberel.pma.tools.RequestTask;
import com.selberel.pma.view.ProgressHelper;

/**
 * 试卷详细页面
 */
public class ExercisesDetailActivity extends BaseActivity implements View.OnClickListener {
    /**
     * These views, the buttons, epaperId, userId and hasRecord are package-private, unlike
     * backView, studyPlanId and courseId, so other classes in this package can read and set them.
     */
    TextView epaperNameView;
    TextView scoreExercisesView;
    TextView passScoreView;
    TextView announcedTimeView;
    TextView providerNameView;
    TextView answerCountView;
    TextView timeCountView;
    private TextView backView;
    Button continueButton;
    Button startButton;
    String epaperId;
    String userId;
    private String studyPlanId;
    private String courseId;
    /**
     * Decides whether continue may open the paper; it starts false and is not set in this class.
     */
    boolean hasRecord;
    /**
     * Built once with this activity, so the same instance is registered in onCreate and
     * unregistered in onDestroy.
     */
    private BroadcastReceiver receiver = new ExercisesDetailReceiver(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_exercises_detail);
        // Views are bound first, because bindClickListeners calls setOnClickListener on the fields
        // that bindViews fills.
        bindViews();
        readIntentExtras();
        bindClickListeners();
        // The receiver is registered here, before onResume sends the first request.
        registerExerciseReceiver();
    }

    private void readIntentExtras() {
        this.studyPlanId = getIntent().getStringExtra("study_plan_id");
        this.epaperId = getIntent().getStringExtra("epaper_id");
        this.courseId = getIntent().getStringExtra("course_id");
        // The user id comes from the app-wide AppState, not the intent, and scopes the restart
        // resets to this user.
        this.userId = AppState.getInstance().memberId;

    }

    private void bindViews() {
        this.backView = (TextView) findViewById(R.id.audition_back);
        this.continueButton = (Button) findViewById(R.id.btn_continue_exercises);
        this.startButton = (Button) findViewById(R.id.btn_start_exercises);

        this.epaperNameView = (TextView) findViewById(R.id.mEpaperNameTv);
        this.scoreExercisesView = (TextView) findViewById(R.id.tv_score_exercises_num);
        this.passScoreView = (TextView) findViewById(R.id.tv_score_pass_num);
        this.announcedTimeView = (TextView) findViewById(R.id.tv_announced_time_detail);
        this.providerNameView = (TextView) findViewById(R.id.tv_provider_name);
        this.answerCountView = (TextView) findViewById(R.id.tv_have_answer_num);
        this.timeCountView = (TextView) findViewById(R.id.tv_have_time_num);

    }

    private void bindClickListeners() {
        this.backView.setOnClickListener(this);
        this.continueButton.setOnClickListener(this);
        this.startButton.setOnClickListener(this);
    }


    private void showToast(Context context, String content) {
        Toast toast = Toast.makeText(context, content, Toast.LENGTH_SHORT);
        toast.show();
    }

    /**
     * 注册广播
     */
    public void registerExerciseReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(AppState.getInstance().oneFlagB);
        // Registered on this Context, so it must be matched by the unregisterReceiver call in
        // onDestroy.
        registerReceiver(this.receiver, filter);
    }

    /**
     * 请求试卷详细
     */
    public void requestEpaper() {
        ProgressHelper.showProgress(AppState.getInstance().concatLoadingMsg, this);
        // Only the plan and paper ids are sent; courseId and userId are not part of this request.
        EpaperBean ea = new EpaperBean();
        ea.setStudy_plan_id(this.studyPlanId);
        ea.setEpaper_id(this.epaperId);
        new RequestTask(this, 10013, ea);
    }

    @Override
    public void onClick(View v) {
        try {
            switch (v.getId()) {
                case R.id.audition_back:
                    finish();
                    break;
                case R.id.btn_continue_exercises:
                    // Continue is refused with a toast unless a practice record exists. Otherwise
                    // it reopens the paper in continue mode with the same ids.
                    if (this.hasRecord) {
                        Intent continueIntent = new Intent(this, StartExercisesActivity.class);
                        continueIntent.putExtra("continueOrRestart", "continue");
                        continueIntent.putExtra("epaper_id", this.epaperId);
                        continueIntent.putExtra("study_plan_id", this.studyPlanId);
                        continueIntent.putExtra("course_id", this.courseId);
                        startActivity(continueIntent);
                    } else {
                        showToast(this, "之前没有练习记录，请选择开始练习");
                    }
                    break;
                case R.id.btn_start_exercises:
                    // Restarting clears the saved question flags and sets the used time to 0 for
                    // this paper and user before the new screen opens, so it starts without
                    // earlier progress.
                    ExerciseDao.getInstance().resetQuestionFlags(this.epaperId, this.userId);
                    ExercisesDetailDao.getInstance().updateHaveTime(this.epaperId, 0, this.userId);
                    Intent startIntent = new Intent(this, StartExercisesActivity.class);
                    startIntent.putExtra("continueOrRestart", "restart");
                    startIntent.putExtra("epaper_id", this.epaperId);
                    startIntent.putExtra("study_plan_id", this.studyPlanId);
                    startIntent.putExtra("course_id", this.courseId);
                    startActivity(startIntent);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
            String errorMsg = "程序异常";
            showToast(this, errorMsg);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Requesting here instead of in onCreate refreshes the details whenever the user comes
        // back, for example after leaving StartExercisesActivity.
        requestEpaper();
    }

    @Override
    protected void onDestroy() {
        // Unregistered before super.onDestroy, which keeps removal paired with the registration
        // made in onCreate.
        unregisterReceiver(this.receiver);
        super.onDestroy();
    }
}
