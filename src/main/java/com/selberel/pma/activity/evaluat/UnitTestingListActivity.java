/*
 * Lists the unit tests of one study plan. initData reads the course and unit names for the header,
 * plus the ids. loadData posts request 10056 with the study plan id while a progress dialog shows.
 * UnitTestingListReceiver and UnitTestingListItemClickListener are built around this activity and
 * use its package-visible list, ids and map.
 */
package com.selberel.pma.activity.evaluat;

import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.selberel.pma.R;
import com.selberel.pma.config.AppState;
import com.selberel.pma.entity.EpaperListBean;
import com.selberel.pma.tools.RequestTask;
import com.selberel.pma.view.ProgressHelper;

import java.util.HashMap;

/**
 * 考试列表
 */
public class UnitTestingListActivity extends FatherActivity {
    /**
     * 返回
     */
    private TextView backView;

    /**
     * 标题
     */
    private TextView titleView;

    /**
     * 单元名称
     */
    private TextView numView;
    /**
     * 列表
     */
    ListView listView;

    /**
     * StudyPlan
     */
    String studyPlanId;
    /**
     * 课程名字
     */
    private String courseName;

    /**
     * 单元名称
     */
    private String upointName;

    HashMap<String, String> epaperIdsByName;

    String courseId;

    /**
     * initView must come before initData, which writes titleView and numView. initReceiver must
     * come before registerReceivers. loadData needs studyPlanId from initData.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_unit_testing_layout);
        initView();
        initData();
        initListener();
        initReceiver();
        registerReceivers();
        loadData();
    }

    @Override
    public void onClick(View view) {
        // Exceptions from the back click are printed and otherwise ignored.
        try {
            switch (view.getId()) {
                case R.id.unit_testing_back:
                    finish();
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initData() {
        // epaperIdsByName starts empty each time initData runs.
        epaperIdsByName = new HashMap<>();
        studyPlanId = getIntent().getStringExtra("study_plan_id");
        courseName = getIntent().getStringExtra("course_name");
        upointName = getIntent().getStringExtra("upoint_name");
        courseId = getIntent().getStringExtra("course_id");
        // If the extras are absent, the header views get null text.
        titleView.setText(courseName);
        numView.setText(upointName);
    }

    @Override
    protected void initView() {
        backView = (TextView) findViewById(R.id.unit_testing_back);
        titleView = (TextView) findViewById(R.id.unit_testing_title);
        numView = (TextView) findViewById(R.id.unit_testing_num);
        listView = (ListView) findViewById(R.id.unit_testing_lv);
    }

    @Override
    protected void initListener() {
        backView.setOnClickListener(this);
        // Item clicks go to a separate listener that holds this activity. That is why listView,
        // studyPlanId, courseId and epaperIdsByName are package-visible.
        listView.setOnItemClickListener(new UnitTestingListItemClickListener(this));
    }

    @Override
    protected void registerReceivers() {

        // Only oneFlagB is registered, using the receiver that initReceiver created.
        IntentFilter filter2 = new IntentFilter();
        filter2.addAction(AppState.getInstance().oneFlagB);
        registerReceiver(receiver, filter2);
    }

    @Override
    protected void loadData() {
        ProgressHelper.showProgress(AppState.getInstance().concatLoadingMsg, this);
        EpaperListBean bean = new EpaperListBean();
        bean.setStudy_plan_id(studyPlanId);
        // studyPlanId is the only field the request sets.
        new RequestTask(this, 10056, bean);
    }

    @Override
    protected void initReceiver() {
        receiver = new UnitTestingListReceiver(this);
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
