/*
 * Applies broadcast results to the LocalExercisesActivity practice or exam screen by writing its
 * fields directly. A question-list broadcast parses "data" into an EquestionListBean, then sets
 * the collect icon and testId. When continuing, it restores answers stored under epaperId, appends
 * the page to questionList and resumes the timer; a no-network broadcast only resumes the timer. A
 * submit-success broadcast clears the continue flag and passes the paper id, the result entity and
 * the adapter's answers to LocalResultActivity before finishing. The collect branches mirror the
 * review screen's: they update the paper icon or one question's collect_id, notify collectCallback
 * and refresh the adapter.
 */
package com.selberel.pma.activity.index;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.google.gson.Gson;
import com.selberel.pma.R;
import com.selberel.pma.config.AppState;
import com.selberel.pma.entity.CollectBean;
import com.selberel.pma.entity.EquestionBean;
import com.selberel.pma.entity.EquestionListBean;
import com.selberel.pma.tools.AppContextTool;
import com.selberel.pma.view.ProgressHelper;

import java.util.HashMap;
import java.util.List;

/**
 * 广播处理
 */
class LocalExercisesReceiver extends BroadcastReceiver {
    final LocalExercisesActivity activity;

    LocalExercisesReceiver(LocalExercisesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // This runs for every broadcast, whether or not a branch below matches it.
        ProgressHelper.dismissProgress();
        String action = intent.getAction();
        if (action.equals(AppState.getInstance().localExercisesQuestion)) {
            //加载试题列表
            String title = intent.getStringExtra("data");
            EquestionListBean resultBean = new Gson().fromJson(title, EquestionListBean.class);
            String collectionId = resultBean.getCollect_id();
            if (collectionId != null && collectionId.length() > 0) {
                activity.menuTv.setBackgroundResource(R.drawable.collect_yes);
                activity.isCollected = true;
            } else {
                activity.menuTv.setBackgroundResource(R.drawable.collect_img);
                activity.isCollected = false;
            }

            // testId is overwritten by every page received, so the value from the most recent page
            // is the one kept.
            activity.testId = resultBean.getTest_id();
            activity.pullRefreshView.b();
            activity.pullRefreshView.c();
            if (resultBean != null) {
                List<EquestionBean> questions = resultBean.getEquestion_list();
                // Saved answers are looked up under epaperId. Because of the null check below, a
                // paper with no stored answers loads fresh even in continue mode.
                String answerJson = com.ab.f.ab.b(activity.getApplicationContext(), activity.epaperId);
                HashMap<String, String> mapAnswer = (HashMap<String, String>) com.ab.f.s.a(answerJson, HashMap.class);
                // Restored questions get their saved answer and flag "1", matched by eques_id;
                // questions with no entry keep what the server sent.
                if (activity.isContinue && answerJson != null) {
                    for (EquestionBean question : questions) {
                        String answer = mapAnswer.get(question.getEques_id());
                        if (answer != null) {
                            question.setMember_answer(answer);
                            question.setEquestion_flag("1");
                        }
                    }
                }

                if (questions != null && questions.size() > 0) {
                    // Page 1 clears questionList so a refresh replaces it, and later pages append.
                    // An empty page changes neither the list nor the adapter.
                    if (resultBean.getCur_page() == 1) {
                        activity.questionList.clear();
                    }
                    activity.questionList.addAll(questions);
                    activity.adapter.setData(activity.questionList);
                }

                if (resultBean.getCur_page() >= resultBean.getTatal_page()) {
                    activity.pullRefreshView.b(false);
                } else {
                    activity.pullRefreshView.b(true);
                }
                activity.pullRefreshView.a(false);
                // For example, receiving page 1 of 3 sets curPage to 2 for the next load.
                activity.curPage = resultBean.getCur_page() + 1;
            }
            // The timer resumes once questions arrive; the next branch also resumes it when
            // nothing can be fetched without a network.
            activity.timer.setPaused(false);
        } else if (action.equals(AppState.getInstance().localExercisesQuestionNoWifi)) {
            //无网络获取试题
            activity.timer.setPaused(false);
        } else if (action.equals(AppState.getInstance().submitSuccess)) {
            //提交试卷成功
            String entity = intent.getStringExtra("entity");
            // Clears the continue flag for the mode chosen by isExam before the paper is left for
            // the result screen.
            AppContextTool.getInstance().setContinueFlag(activity.isExam, false);
            Intent intentNew = new Intent(activity, LocalResultActivity.class);
            intentNew.putExtra("epaper_id", activity.epaperId);
            intentNew.putExtra("entity", entity);
            // The adapter's answers go on under "entity_answer", the same extra name
            // LocalExercisesLookReceiver reads from its activity's intent as a map keyed by
            // question id.
            intentNew.putExtra("entity_answer", com.ab.f.s.a(activity.adapter.getAnswers()));
            intentNew.putExtra("audition", activity.getIntent().getStringExtra("audition"));
            activity.startActivity(intentNew);
            // finish() takes the submitted paper off the back stack, so leaving the result screen
            // does not return to it.
            activity.finish();
        } else if (action.equals(AppState.getInstance().newAddCollectionTestpaper)) {
            //创建试卷收藏成功
            ProgressHelper.dismissProgress();
            activity.isCollected = true;
            activity.menuTv.setBackgroundResource(R.drawable.collect_yes);
        } else if (action.equals(AppState.getInstance().newAddCollectionTestques)) {
            //添加试题收藏成功
            ProgressHelper.dismissProgress();
            String extra = intent.getStringExtra("entity");
            CollectBean collectBean = new Gson().fromJson(extra, CollectBean.class);
            for (EquestionBean eb : activity.questionList) {
                // Only the first question whose eques_id equals collect_conid takes the new
                // collect_id.
                if (eb.getEques_id().equals(collectBean.getCollect_conid())) {
                    eb.setCollect_id(collectBean.getCollect_id());
                    break;
                }
            }

            if (activity.collectCallback != null) {
                activity.collectCallback.onCollectResult(true, collectBean.getCollect_id());
            }
            activity.adapter.setData(activity.questionList);
        } else if (action.equals(AppState.getInstance().removeCollectionTestques)) {
            //删除试题收藏成功
            ProgressHelper.dismissProgress();
            String extra = intent.getStringExtra("entity");
            CollectBean collectBean = new Gson().fromJson(extra, CollectBean.class);
            for (EquestionBean eb : activity.questionList) {
                // Removal finds the question by its current collect_id, then nulls it so the
                // adapter shows the question as uncollected.
                if (collectBean != null && eb.getCollect_id() != null && eb.getCollect_id().equals(collectBean.getCollect_id())) {
                    eb.setCollect_id(null);
                    break;
                }
            }

            if (activity.collectCallback != null) {
                // Success is reported with "" in place of an id.
                activity.collectCallback.onCollectResult(true, "");
            }
            activity.adapter.setData(activity.questionList);
        }
    }
}
