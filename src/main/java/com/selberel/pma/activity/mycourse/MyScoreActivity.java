/*
 * Shows the result of a submitted exam paper, using the EquestionListBean that start() packs into
 * the "ListBean" extra. It counts right, wrong and unanswered questions and shows them next to the
 * paper's real score. A question counts as right when its member answer equals its stored answer;
 * any other answered question goes into wrongeList. The unanswered count is the bean's total minus
 * both. The two links open LookExercisesActivity on the same bean, passing the flag false from the
 * paper link and true from the error link.
 */
package com.selberel.pma.activity.mycourse;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ab.f.s;
import com.selberel.pma.R;
import com.selberel.pma.activity.BaseActivity;
import com.selberel.pma.activitynew.LookExercisesActivity;
import com.selberel.pma.entity.EquestionBean;
import com.selberel.pma.entity.EquestionListBean;
import com.selberel.pma.entity.TestBean;
import com.selberel.pma.view.CommonHead;

import java.util.ArrayList;
import java.util.List;

public class MyScoreActivity extends BaseActivity implements View.OnClickListener {
    private TextView tvTitleName, tvScore, tvError, tvRight, tvNoAnwser;
    private LinearLayout llView;
    private TextView tvViewPaper, tvViewError;
    private CommonHead commonHead;
    private RelativeLayout rootLayout;
    private List<EquestionBean> queList;
    private List<EquestionBean> wrongeList;
    private EquestionListBean equestionlistbean;
    private TestBean testBean;
    private static final String COURSE_NAME_KEY = "courseName";
    private static final String COURSE_ID_KEY = "courseId";
    private String courseId;
    private CommonHead commonHead2;
    private RelativeLayout rootLayout2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_score);
        rootLayout2 = (RelativeLayout) findViewById(R.id.root);
        commonHead2 = (CommonHead) findViewById(R.id.commonHead);
        tvTitleName = (TextView) findViewById(R.id.tv_title_name);
        tvScore = (TextView) findViewById(R.id.tv_score);
        tvError = (TextView) findViewById(R.id.tv_error);
        tvRight = (TextView) findViewById(R.id.tv_right);
        tvNoAnwser = (TextView) findViewById(R.id.tv_no_anwser);
        llView = (LinearLayout) findViewById(R.id.ll_view);
        tvViewPaper = (TextView) findViewById(R.id.tv_view_paper);
        tvViewPaper.setOnClickListener(this);
        tvViewError = (TextView) findViewById(R.id.tv_view_error);
        tvViewError.setOnClickListener(this);
        rootLayout = (RelativeLayout) findViewById(R.id.root);
        commonHead = (CommonHead) findViewById(R.id.commonHead);
        commonHead.setTitleText("考试成绩");
        commonHead.setTitleLeftAreaClickListener(new ScoreBackClickListener(this));
        //得到传递过来的EquestionListBean
        Intent intent = getIntent();
        String equestionListJson = intent.getStringExtra("ListBean");
        String epaperName = intent.getStringExtra("epaperName");
        courseId = intent.getStringExtra("course_id");
        equestionlistbean = s.a(equestionListJson, EquestionListBean.class);
        //设置试卷标题
        tvTitleName.setText(epaperName);
        //解析EquestionListBean
        //1、试题集合
        queList = equestionlistbean.getEquestion_list();
        //2、获取错题集合
        wrongeList = new ArrayList<>();
        int rigth = 0;
        // Example: a total of 10 with answers to 7 questions, 5 of them matching, gives rigth = 5
        // and 2 entries in wrongeList, so the unanswered count is 10 - 5 - 2 = 3. That count uses
        // getTatal_num, not the list size.
        for (int i = 0; i < queList.size(); i++) {
            EquestionBean questionBean = queList.get(i);
            // Questions whose member answer is null are skipped here and are counted only as
            // unanswered.
            if (questionBean.getMember_answer() != null) {
                // The comparison is exact String equality, so a different case or extra spaces
                // make the answer count as wrong.
                if (questionBean.getMember_answer().equals(questionBean.getEques_answer())) {
                    rigth++;
                } else {
                    wrongeList.add(questionBean);
                }
            }
        }
        //3、获取未回答题
        int noAnswer = equestionlistbean.getTatal_num() - rigth - wrongeList.size();
        //获得试卷实体类
        TestBean testBean = equestionlistbean.getTestBean();
        // The score shown comes from the TestBean inside the passed bean, not from the counts
        // above; appending an empty string turns it into text.
        tvScore.setText(testBean.getTest_real_score() + "");
        //4、错题数目
        tvError.setText("答错：" + wrongeList.size() + "题");
        //5、正确数
        tvRight.setText("答对：" + rigth + "题");
        //6、未答
        tvNoAnwser.setText("未答：" + noAnswer + "题");
    }

    /**
     * Puts the bean (through s.a), the paper name and the course id into the intent that onCreate
     * reads; the three extra keys here must match the literals used there.
     */
    public static void start(Context context, EquestionListBean equestionlistbean, String epaperName, String courseId) {
        Intent intent = new Intent(context, MyScoreActivity.class);
        String equestionListJson = s.a(equestionlistbean);
        intent.putExtra("ListBean", equestionListJson);
        intent.putExtra("epaperName", epaperName);
        intent.putExtra("course_id", courseId);
        context.startActivity(intent);

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_view_paper:
                LookExercisesActivity.start(this,equestionlistbean,courseId,false);
                break;
            case R.id.tv_view_error:
                LookExercisesActivity.start(this,equestionlistbean,courseId,true);
                break;
        }
    }


}
