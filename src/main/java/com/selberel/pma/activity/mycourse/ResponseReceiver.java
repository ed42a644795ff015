/*
 * Handles response broadcasts for the exam paper screen, choosing a branch by the ResponseEntity's
 * agreement code. Code 10123 loads a page of questions, numbers them and restores drafts from
 * SharedPreferences. Codes 10040 and 10041 confirm collecting and uncollecting. Code 10016 clears
 * this paper's drafts and opens MyScoreActivity, and 10096 closes the screen after a draft save.
 * Code 10095 stores a test id and submits. The progress dialog is dismissed first for every code.
 */
package com.selberel.pma.activity.mycourse;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.util.Log;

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

class ResponseReceiver extends BroadcastReceiver {
    final MyExamPaperActivity activity;

    ResponseReceiver(MyExamPaperActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        ProgressHelper.dismissProgress();

        ResponseEntity responseEntity = (ResponseEntity) intent.getSerializableExtra(AppState.getInstance().requestDataTag);
        if (responseEntity.getAgreement() == 10123) {
            EquestionListBean equestionListBean = new Gson().fromJson(responseEntity.getEntity(), EquestionListBean.class);
            if (equestionListBean == null) {
                return;
            }

            activity.epaperData = equestionListBean;
            // The paper-level collect id picks the header icon: null shows the not-collected
            // image, and any other value shows the collected one.
            activity.ignoredText = equestionListBean.getCollect_id();
            if(activity.ignoredText == null) {
                activity.commonHead.setTitleRightImage1(R.drawable.collect_img);
            } else {
                activity.commonHead.setTitleRightImage1(R.drawable.collect_yes);
            }

            // Page 1 replaces the list, while later pages append to it, so question numbers carry
            // on from the current size.
            if(activity.currentPage == 1) {
                activity.questions.clear();
            }

            List<EquestionBean> questionList = equestionListBean.getEquestion_list();
            if (equestionListBean == null || questionList == null) {
                return;
            }
            List<EquestionBean> pageQuestions = new ArrayList<>();

            // Example: with 20 questions already loaded, the first new question gets index 21 and
            // the label 第21题.
            int index = activity.questions.size();
            for (int i = 0; i < questionList.size(); ++i) {
                EquestionBean bean = questionList.get(i);
                index++;

                bean.setEques_type_name("第" + (index) + "题");

                //自动填充上次答案
                String key = bean.getEques_id() + "_" + AppState.getInstance().member.getMember_id() + "_" + bean.getEpaper_id();
                String answer = activity.prefs.getString(key, "");
                Log.d("SP", activity.prefs.getString(key, ""));
                if(answer.length() > 0) {
                    bean.setMember_answer(answer);
                }

                activity.questions.add(bean);

            }

            // notifyDataSetChanged is posted to the main thread only after this loop has filled
            // the list.
            Handler handler = new Handler(activity.getMainLooper());
            handler.post(new NotifyAdapterRunnable(this));



        } else if (responseEntity.getAgreement() == 10040) {
            StatusReporter.getInstance().showToast(activity.getApplicationContext(), "收藏成功！");
            CollectBean collectBean = new Gson().fromJson(responseEntity.getEntity(), CollectBean.class);
            if (collectBean != null && collectBean.getCollect_id() != null) {

                // Type "T" sets the paper's collect id. Any other type is matched to a loaded
                // question by collect_conid, and only the first match is updated.
                if (collectBean.getCollect_type().equals("T")) {
                    activity.epaperData.setCollect_id(collectBean.getCollect_id());

                } else {
                    for(int i = 0; i<activity.questions.size(); i++){
                        EquestionBean equestionBean = activity.questions.get(i);
                        if(equestionBean.getEques_id().equals(collectBean.getCollect_conid())){
                            equestionBean.setCollect_id(collectBean.getCollect_id());
                            activity.adapter.notifyDataSetChanged();
                            break;
                        }
                    }

                }
            }


        } else if (responseEntity.getAgreement() == 10041) {
            StatusReporter.getInstance().showToast(activity.getApplicationContext(), "取消收藏成功");

        } else if (responseEntity.getAgreement() == 10016) {
            StatusReporter.getInstance().showToast(activity.getApplicationContext(), "试卷答案提交成功");
            EquestionListBean equestionListBean = new Gson().fromJson(responseEntity.getEntity(), EquestionListBean.class);
            // The toast above appears for every 10016 response, but clearing drafts and moving to
            // the score screen happen only when isSuccess is true.
            if (equestionListBean.isSuccess()) {
                // Once the submit succeeds, this member's saved answers and time for this paper
                // are cleared; other papers' drafts stay.
                String suffix = "_" + AppState.getInstance().member.getMember_id() + "_" + activity.epaperId;
                SharedPreferences.Editor editor = activity.prefs.edit();
                // Example: member 7 and paper 3 give the suffix _7_3, which matches the key
                // q12_7_3 but not q12_7_33. Drafts are found only if activity.epaperId equals the
                // epaper id used when the keys were written.
                for (String key : activity.prefs.getAll().keySet()) {
                    if (key.endsWith(suffix)) {
                        editor.remove(key);
                    }
                }
                // commit writes synchronously, so the drafts are removed before the score screen
                // starts.
                editor.commit();
                //将提交试卷试题和试卷信息转发给MyScoreActivity
                //获得试卷实体类
                activity.epaperData.setTestBean(equestionListBean.getTestBean());
                activity.epaperData.setEquestion_list(activity.questions);
                activity.epaperData.setStudy_plan_id(activity.studyPlanId);
                MyScoreActivity.start(activity, activity.epaperData, activity.getIntent().getStringExtra("KEY_EPAPER_NAME"), activity.courseId);
                activity.finish();



            }


        } else if (responseEntity.getAgreement() == 10096) {
            StatusReporter.getInstance().showToast(activity.getApplicationContext(), "试卷答案已经暂存成功");
            activity.finish();

        } else if (responseEntity.getAgreement() == 10095) {
            TestBean testBean = new Gson().fromJson(responseEntity.getEntity(), TestBean.class);
            // With a test id the submit goes ahead; without one a toast is shown and the paper
            // stays open.
            if (testBean.getTest_id() != null) {

                activity.epaperData.setTest_id(testBean.getTest_id());
                activity.submitPaper();
            } else {
                StatusReporter.getInstance().showToast(activity.getApplicationContext(), "获取测试卷id 失败！");
            }
        }

    }
}
