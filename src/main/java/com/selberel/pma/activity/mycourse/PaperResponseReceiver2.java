/*
 * Handles server responses for MyPaperActivity1 by switching on the agreement code after
 * dismissing any progress dialog. Code 10097 loads a page of questions into the activity's shared
 * list and sets the paper's collect icon. Codes 10040 and 10041 confirm collect changes. Code
 * 10016 reports a submitted paper and opens MyScoreActivity, 10096 confirms a saved draft and
 * closes the screen, and 10095 returns a test id and then submits. The question list, testBean,
 * savedText and currentPage are activity fields shared with the listeners that send these
 * requests.
 */
package com.selberel.pma.activity.mycourse;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.google.gson.Gson;
import com.selberel.pma.R;
import com.selberel.pma.config.AppState;
import com.selberel.pma.config.StatusReporter;
import com.selberel.pma.entity.CollectBean;
import com.selberel.pma.entity.EquestionBean;
import com.selberel.pma.entity.EquestionListBean;
import com.selberel.pma.entity.ResponseEntity;
import com.selberel.pma.entity.TestBean;
import com.selberel.pma.view.ProgressHelper;

import java.util.ArrayList;
import java.util.List;

class PaperResponseReceiver2 extends BroadcastReceiver {
    final MyPaperActivity1 activity;

    PaperResponseReceiver2(MyPaperActivity1 a) {
        activity = a;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Dismissed first, so the spinner closes for any code, whether or not it is handled below.
        ProgressHelper.dismissProgress();

        ResponseEntity resp = (ResponseEntity) intent.getSerializableExtra(AppState.getInstance().requestDataTag);

        if (resp.getAgreement() == 10097) {
            Gson gson = new Gson();
            EquestionListBean bean = gson.fromJson(resp.getEntity(), EquestionListBean.class);
            // The whole list bean becomes the activity's testBean, which the 10040, 10016 and
            // 10095 branches later update.
            activity.testBean = bean;
            activity.savedText = bean.getCollect_id();
            if (activity.savedText == null) {
                activity.headView.setTitleRightImage1(R.drawable.collect_img);
            } else {
                activity.headView.setTitleRightImage1(R.drawable.collect_yes);
            }
            if (activity.currentPage == 1) {
                activity.questions.clear();
            }
            List<EquestionBean> list = bean.getEquestion_list();
            if (bean != null && list != null) {
                List<EquestionBean> newList = new ArrayList<>();
                // Numbering continues from the current list size. For example, with 10 questions
                // already loaded, the first item of the next page is numbered 11.
                int typeCount = activity.questions.size();
                for (int i = 0; i < list.size(); i++) {
                    EquestionBean question = list.get(i);
                    // 设置题目的顺序号
                    question.setEques_type_name((++typeCount) + "");
                    // 如果是继续答题，需要保留已经作过的答案
                    if (!activity.continued) {
                        // When not continuing an earlier attempt, any answer returned by the
                        // server is dropped so that the paper starts blank.
                        question.setMember_answer(null);
                    }
                    activity.questions.add(question);
                }
                //通知adapter
                Handler handler = new Handler(activity.getMainLooper());
                handler.post(new NotifyAdapterRunnable2(this));
            }
            // Called even when no list came back, so the pull-to-refresh state always ends for
            // this code.
            activity.pullListView.onRefreshComplete();
        } else if (resp.getAgreement() == 10040) {
            StatusReporter s = StatusReporter.getInstance();
            s.showToast(activity.getApplicationContext(), "");
            CollectBean collectBean = new Gson().fromJson(resp.getEntity(), CollectBean.class);
            if (collectBean != null && collectBean.getCollect_id() != null) {
                // A non-empty collect type is matched to a question by id and updates that row;
                // any other type stores the id on the paper-level testBean.
                if (!collectBean.getCollect_type().equals("")) {
                    for (int i = 0; i < activity.questions.size(); i++) {
                        EquestionBean question = activity.questions.get(i);
                        if (question.getEques_id().equals(collectBean.getCollect_conid())) {
                            question.setCollect_id(collectBean.getCollect_id());
                            activity.adapter.notifyDataSetChanged();
                            // Stops at the first question whose id matches.
                            break;
                        }
                    }
                } else {
                    activity.testBean.setCollect_id(collectBean.getCollect_id());
                }
            }
        } else if (resp.getAgreement() == 10041) {
            StatusReporter s = StatusReporter.getInstance();
            s.showToast(activity.getApplicationContext(), "取消收藏成功");
        } else if (resp.getAgreement() == 10016) {
            StatusReporter s = StatusReporter.getInstance();
            s.showToast(activity.getApplicationContext(), "试卷答案提交成功");
            EquestionListBean b;
            Gson g = new Gson();
            b = g.fromJson(resp.getEntity(), EquestionListBean.class);
            // Only a successful result copies the test data, the current questions and the plan id
            // into testBean and opens the score screen; the toast above is shown either way.
            if (b.isSuccess()) {
                activity.testBean.setTestBean(b.getTestBean());
                activity.testBean.setEquestion_list(activity.questions);
                activity.testBean.setStudy_plan_id(activity.studyPlanId);
                MyScoreActivity.start(activity, activity.testBean,
                        activity.getIntent().getStringExtra("KEY_EPAPER_NAME"),
                        activity.courseId);
                activity.finish();
            }
        } else if (resp.getAgreement() == 10096) {
            StatusReporter s = StatusReporter.getInstance();
            s.showToast(activity.getApplicationContext(), "试卷答案已经暂存成功");
            activity.finish();
        } else if (resp.getAgreement() == 10095) {
            TestBean b;
            Gson g = new Gson();
            b = g.fromJson(resp.getEntity(), TestBean.class);
            // With no test id returned, submitPaper is not attempted and only a toast is shown.
            if (b.getTest_id() != null) {
                activity.testBean.setTest_id(b.getTest_id());
                activity.submitPaper();
            } else {
                StatusReporter s = StatusReporter.getInstance();
                s.showToast(activity.getApplicationContext(), "");
            }
        }
    }
}
