/*
 * Turns broadcast results for the exercise review screen into state on LocalExercisesLookActivity,
 * writing its fields directly. A question-list broadcast carries JSON in "data" that is parsed
 * into an EquestionListBean. That bean sets the paper's collect icon, is merged with answers from
 * the activity's "entity_answer" extra and is appended page by page to activity.questions. Collect
 * broadcasts either mark the paper collected or set and clear one question's collect_id, then
 * report to collectCallback and hand the list back to the adapter. Each branch compares the intent
 * action with names held by AppState, so the action must be non-null.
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
import com.selberel.pma.view.ProgressHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 广播处理
 */
class LocalExercisesLookReceiver extends BroadcastReceiver {
    final LocalExercisesLookActivity activity;

    LocalExercisesLookReceiver(LocalExercisesLookActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // This runs before the action is checked, so any broadcast closes the indicator, even one
        // that no branch below matches.
        ProgressHelper.dismissProgress();
        String action = intent.getAction();
        if (action.equals(AppState.getInstance().localExercisesQuestion)) {
            //加载试题列表
            String title = intent.getStringExtra("data");
            EquestionListBean resultBean = new Gson().fromJson(title, EquestionListBean.class);
            String collectionId = resultBean.getCollect_id();
            // A non-empty collect_id marks the whole paper as collected; null or "" shows the
            // uncollected drawable and clears isCollected.
            if (collectionId != null && collectionId.length() > 0) {
                activity.menuView.setBackgroundResource(R.drawable.collect_yes);
                activity.isCollected = true;
            } else {
                activity.menuView.setBackgroundResource(R.drawable.collect_img);
                activity.isCollected = false;
            }

            activity.refreshView.b();
            activity.refreshView.c();
            if (resultBean != null) {
                HashMap<String, String> mapAnswer = (HashMap<String, String>) com.ab.f.s.a(activity.getIntent().getStringExtra("entity_answer"), HashMap.class);
                List<EquestionBean> questions;
                List<EquestionBean> wrongQuestions = new ArrayList<>();
                questions = resultBean.getEquestion_list();
                // In continue mode, each question whose eques_id has an entry in the answer map
                // gets that answer and flag "1". Every question is then checked against its
                // correct answer.
                if (activity.isContinue) {
                    for (EquestionBean question : questions) {
                        String answer = mapAnswer.get(question.getEques_id());
                        if (answer != null) {
                            question.setMember_answer(answer);
                            question.setEquestion_flag("1");
                        }
                    }

                    for (EquestionBean e : questions) {
                        // The comparison is an exact string match: an unanswered question, or one
                        // whose member_answer differs from eques_answer even by case or spacing,
                        // counts as wrong.
                        if (e.getMember_answer() == null || !e.getMember_answer().equals(e.getEques_answer())) {
                            // 保存错题
                            wrongQuestions.add(e);
                        }
                    }
                }

                if (questions != null && questions.size() > 0) {
                    // Page 1 replaces the list so a refresh starts clean, while later pages
                    // append. A page with no questions leaves both the list and the adapter
                    // untouched.
                    if (resultBean.getCur_page() == 1) {
                        activity.questions.clear();
                    }
                    // In wrong-only mode, this page's wrong questions collected in the continue
                    // pass above are appended instead of the full page.
                    if (activity.isWrong) {
                        activity.questions.addAll(wrongQuestions);
                    } else {
                        activity.questions.addAll(questions);
                    }
                    activity.adapter.setData(activity.questions);
                }

                if (resultBean.getCur_page() >= resultBean.getTatal_page()) {
                    activity.refreshView.b(false);
                } else {
                    activity.refreshView.b(true);
                }
                activity.refreshView.a(false);
                // The next page to request is one past the page just received, e.g. cur_page 2
                // sets curPage to 3. The check above compares against the server's tatal_page
                // field.
                activity.curPage = resultBean.getCur_page() + 1;
            }

        } else if (action.equals(AppState.getInstance().newAddCollectionTestpaper)) {
            //创建试卷收藏成功
            ProgressHelper.dismissProgress();
            activity.isCollected = true;
            activity.menuView.setBackgroundResource(R.drawable.collect_yes);
        } else if (action.equals(AppState.getInstance().newAddCollectionTestques)) {
            //添加试题收藏成功
            ProgressHelper.dismissProgress();
            String extra = intent.getStringExtra("entity");
            CollectBean collectBean = new Gson().fromJson(extra, CollectBean.class);
            // Only the first question whose eques_id equals the bean's collect_conid gets the new
            // collect_id; the loop stops there.
            for (EquestionBean eb : activity.questions) {
                if (eb.getEques_id().equals(collectBean.getCollect_conid())) {
                    eb.setCollect_id(collectBean.getCollect_id());
                    break;
                }
            }

            if (activity.collectCallback != null) {
                activity.collectCallback.onCollectResult(true, collectBean.getCollect_id());
            }
            activity.adapter.setData(activity.questions);
        } else if (action.equals(AppState.getInstance().removeCollectionTestques)) {
            //删除试题收藏成功
            ProgressHelper.dismissProgress();
            String extra = intent.getStringExtra("entity");
            CollectBean collectBean = new Gson().fromJson(extra, CollectBean.class);
            for (EquestionBean eb : activity.questions) {
                // Removal matches on the question's current collect_id rather than its question
                // id, and clears it on the first question holding that id.
                if (collectBean != null && eb.getCollect_id() != null && eb.getCollect_id().equals(collectBean.getCollect_id())) {
                    eb.setCollect_id(null);
                    break;
                }
            }

            if (activity.collectCallback != null) {
                // Reports success with "" as the id, whereas the add branch passes the new
                // collect_id.
                activity.collectCallback.onCollectResult(true, "");
            }
            activity.adapter.setData(activity.questions);
        }
    }
}
