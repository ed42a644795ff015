/*
 * Displays a unit test result passed in by intent extras: course title, total score, score, time
 * spent and total time, with "--" shown for any blank value. Clicking the back view, or any layout
 * button wired to click, closes the screen.
 */
package com.selberel.pma.activity.evaluat;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.selberel.pma.R;
import com.selberel.pma.tools.StringUtil;

/**
 * 单元测验结果
 */
public class ResultDetailActivity extends FatherActivity {
    private TextView backView;
    private TextView courseView;
    private TextView allScoreView;
    private TextView scoreView;
    private TextView allTimeView;
    private TextView spendTimeView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_testing_result_layout);
        // findViews must run before showResult, which writes into the views it looks up, and
        // before setListeners, which attaches to backView.
        findViews();
        showResult();
        setListeners();

        // These three hooks are empty here and run last, after the result is already on screen.
        this.initView();
        this.initData();
        this.initExtra();
    }

    @Override
    public void onClick(View v) {
        finish();
    }

    /** The layout's buttons (android:onClick="click") close the screen too. */
    public void click(View v) {
        finish();
    }

    @Override
    protected void showResult() {
        // All five values are read as string extras, so a value put into the intent under one of
        // these keys as a number comes back null and displays as "--".
        String course = getIntent().getStringExtra("course");
        String allScore = getIntent().getStringExtra("all_score");
        String score = getIntent().getStringExtra("score");
        String time = getIntent().getStringExtra("time");
        String allTime = getIntent().getStringExtra("all_time");

        course = StringUtil.isBlank(course) ? "--" : course;
        allScore = StringUtil.isBlank(allScore) ? "--" : allScore;
        score = StringUtil.isBlank(score) ? "--" : score;
        time = StringUtil.isBlank(time) ? "--" : time;
        allTime = StringUtil.isBlank(allTime) ? "--" : allTime;

        this.courseView.setText(course);
        this.allScoreView.setText(allScore);
        this.scoreView.setText(score);
        // The time extra fills spendTimeView, while all_time fills allTimeView.
        this.spendTimeView.setText(time);
        this.allTimeView.setText(allTime);
    }

    @Override
    protected void findViews() {
        this.backView = (TextView) findViewById(R.id.unit_testing_back);
        this.courseView = (TextView) findViewById(R.id.unit_testing_title);
        this.allScoreView = (TextView) findViewById(R.id.result_all_score);
        this.scoreView = (TextView) findViewById(R.id.result_tv_score);
        this.spendTimeView = (TextView) findViewById(R.id.result_spend_time);
        this.allTimeView = (TextView) findViewById(R.id.result_all_time);
    }

    @Override
    protected void setListeners() {
        this.backView.setOnClickListener(this);
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initExtra() {

    }
}
