/*
 * Shows one exam paper's questions in a pull-to-refresh list and lets the user add the paper to a
 * collection. initView reads the paper id from the intent and three more ids through ab.b, and
 * configures ExerciseAdapter2 with them. It then loads the paper name from EpaperDao2 and calls
 * refreshView.a(). The listener methods a and b, which this activity registers on refreshView, and
 * the collect button all go through sendRequest. sendRequest builds a request bean for code 10083
 * or 10040 and hands it to RequestTask. One receiver is registered for six actions in onCreate and
 * unregistered in onDestroy.
 */
package com.selberel.pma.activity.index;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.ab.f.ab;
import com.ab.f.ae;
import com.ab.view.pullview.AbPullToRefreshView;
import com.selberel.pma.R;
import com.selberel.pma.activity.evaluat.FatherActivity;
import com.selberel.pma.adapter.ExerciseAdapter2;
import com.selberel.pma.config.AppState;
import com.selberel.pma.db.EpaperDao2;
import com.selberel.pma.entity.CollectBean;
import com.selberel.pma.entity.EquestionBean;
import com.selberel.pma.entity.EquestionListBean;
import com.selberel.pma.entity.ExamBean;
import com.selberel.pma.entity.ExamQuesListBean;
import com.selberel.pma.tools.RequestTask;
import com.selberel.pma.view.ProgressHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 离线习题活动
 */
public class LocalExercisesLookActivity extends FatherActivity implements AbPullToRefreshView.a_2,
        AbPullToRefreshView.b_2 {

    private TextView titleView;
    private TextView timeView;
    private ListView exercisesList;

    ExerciseAdapter2 adapter;
    List<EquestionBean> questions;

    private EquestionListBean questionListBean;
    private String epaperId;
    private TextView timingView;
    private TextView haveTimeNumView;
    private boolean flag;
    private EpaperDao2 database;

    TextView menuView;

    private String studyPlanId;
    private String courseId;
    private String myCourseId;
    boolean isWrong;
    boolean isContinue;
    boolean isCollected;
    private ExamQuesListBean examQuesListBean;
    /**
     * Page number sent with every 10083 request; b resets it to 1 before requesting, while a sends
     * whatever value it holds at that moment.
     */
    int curPage = 1;

    AbPullToRefreshView refreshView = null;
    /**
     * Created when the activity is constructed, so the receiver already exists when onCreate
     * registers it and when onDestroy unregisters it.
     */
    private BroadcastReceiver receiver = new LocalExercisesLookReceiver(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_local_exercises_look);
        registerReceivers();
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(receiver);
    }

    protected void initView() {
        titleView = (TextView) findViewById(R.id.exercises_title);
        exercisesList = (ListView) findViewById(R.id.exercises_lv);
        refreshView = (AbPullToRefreshView) findViewById(R.id.mPullRefreshView);
        // This activity implements both listener interfaces, so its own methods a and b below are
        // what the view is given here.
        refreshView.a((AbPullToRefreshView.b_2) this);
        refreshView.a((AbPullToRefreshView.a_2) this);
      refreshView.f().a(getResources().getDrawable(R.drawable.progress_loading2));
      refreshView.g().a(getResources().getDrawable(R.drawable.progress_loading2));

        timingView = (TextView) findViewById(R.id.exercises_list_timing_tv);
        haveTimeNumView = (TextView) findViewById(R.id.tv_have_time_num);
        menuView = (TextView) findViewById(R.id.exercises_menu);
        questions = new ArrayList<EquestionBean>();

        Intent intent = getIntent();
        epaperId = intent.getStringExtra("epaper_id");
        // These three values come from ab.b with fixed keys rather than from the intent. All three
        // are copied into the adapter and into each collect request, while the page request
        // carries only studyPlanId.
        studyPlanId = ab.b(getApplicationContext(), "study_plan_id");
        courseId = ab.b(getApplicationContext(), "course_id");
        myCourseId = ab.b(getApplicationContext(), "mycour_id");
        isWrong = intent.getBooleanExtra("iswrong", false);
        isContinue = intent.getBooleanExtra("iscontinue", false);
        flag = intent.getBooleanExtra("flag", false);
        intent.getBooleanExtra("iscontinue", false);
        // The list handed to the adapter is still empty at this point.
        adapter = new ExerciseAdapter2(this, questions, "continue");
        adapter.setShowAnalysis(true);
        adapter.setCourseId(courseId);
        adapter.setMycourId(myCourseId);
        adapter.setStudyPlanId(studyPlanId);
       // The "flag" extra alone decides whether answers are hidden, while analysis is switched on
       // in every case.
       adapter.setAnswerHidden(flag);
        exercisesList.setAdapter(adapter);
        database = EpaperDao2.getInstance();
        // A paper for epaperId is expected in EpaperDao2, since its name is read straight from the
        // lookup result.
        ExamBean examBean = database.findById(epaperId);
        titleView.setText(examBean.getEpaper_name());
        // Called last, after the adapter, title and both listeners are in place.
        refreshView.a();
    }

    @Override
    public void onClick(View v) {

    }

    public void click(View v) {
        switch (v.getId()) {
            case R.id.turn_back:
                finish();
                break;
            case R.id.exercises_menu://收藏该试卷
                // While isCollected is true, a press only shows a toast and sends nothing.
                if (!isCollected) {
                    sendRequest(10040);
                } else {
                    ae.a(getApplicationContext(), "您已经收藏该试卷！");
                }

                break;
            default:
                break;
        }
    }

    @Override
    protected void setupViews() {
    }

    @Override
    protected void setupListeners() {

    }

    @Override
    protected void setupData() {

    }

    @Override
    protected void updateViews() {

    }

    @Override
    protected void resetViews() {

    }

    //发送请求
    private void sendRequest(int what) {
        // Code 10040 builds a collect bean for the whole paper with the member id from AppState
        // and shows a progress message. Code 10083 builds a page request for this paper and shows
        // no progress.
        if (what == 10040) {
            CollectBean collectBean = new CollectBean();

            collectBean.setMember_id(AppState.getInstance().memberId);
            collectBean.setCollect_type("T");
            collectBean.setCollect_conid(epaperId);
            collectBean.setCourse_id(courseId);
            collectBean.setStudy_plan_id(studyPlanId);
            collectBean.setMycour_id(myCourseId);

            new RequestTask(this, what, collectBean);
            ProgressHelper.showProgress(AppState.getInstance().submittingMsg, this);
        } else if (what == 10083) {
            EquestionListBean listBean = new EquestionListBean();

            listBean.setMember_id(AppState.getInstance().memberId);
            listBean.setStudy_plan_id(studyPlanId);
            listBean.setEpaper_id(epaperId);
            // curPage is read when the request is built, so a reset to 1 in b applies to that same
            // request.
            listBean.setCur_page(curPage);

            new RequestTask(this, what, listBean);
        }
    }

    //注册广播
    @Override
    public void registerReceivers() {
        // Each action gets its own IntentFilter but the same receiver object, so the single
        // unregisterReceiver call in onDestroy removes all six registrations.
        IntentFilter filter1 = new IntentFilter();
        filter1.addAction(AppState.getInstance().localExercisesQuestion);
        registerReceiver(receiver, filter1);
        IntentFilter filter2 = new IntentFilter();
        filter2.addAction(AppState.getInstance().localExercisesQuestionNoWifi);
        registerReceiver(receiver, filter2);

        IntentFilter filter3 = new IntentFilter();
        filter3.addAction(AppState.getInstance().localExercisesSubmit);
        registerReceiver(receiver, filter3);

        IntentFilter filter4 = new IntentFilter();
        filter4.addAction(AppState.getInstance().newAddCollectionTestpaper);
        registerReceiver(receiver, filter4);
        IntentFilter filter5 = new IntentFilter();
        filter5.addAction(AppState.getInstance().newAddCollectionTestques);
        registerReceiver(receiver, filter5);

        IntentFilter filter6 = new IntentFilter();
        filter6.addAction(AppState.getInstance().removeCollectionTestques);
        registerReceiver(receiver, filter6);

    }

    @Override
    public void a(AbPullToRefreshView view) {
        // Any non-null "audition" extra blocks loading: the toast is shown and refreshView.c() is
        // called instead of sending a request.
        if (getIntent().getStringExtra("audition") != null) {
            Toast.makeText(getApplicationContext(), "您是试听用户！只能做前10题！", Toast.LENGTH_SHORT).show();
            refreshView.c();
        } else {
            sendRequest(10083);
        }
    }

    @Override
    public void b(AbPullToRefreshView view) {
        // Resetting first means this request asks for page 1 whatever page was loaded before.
        curPage = 1;
        sendRequest(10083);
    }
}
