/*
 * Handles server replies for the exercise screen and writes the results back into the activity's
 * shared fields, choosing the branch by the reply's agreement code. A question-list reply replaces
 * or extends the question list and sets the paper's collect state and icon. A collect reply stores
 * the new collect id on the paper or on one question. A successful submit reply passes the paper,
 * the answers and the result to the score screen, then closes this one.
 */
package com.selberel.pma.activitynew;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.google.gson.Gson;
import com.selberel.pma.activity.mycourse.MyScoreActivity;
import com.selberel.pma.config.AppState;
import com.selberel.pma.config.StatusReporter;
import com.selberel.pma.entity.CollectBean;
import com.selberel.pma.entity.EquestionBean;
import com.selberel.pma.entity.EquestionListBean;
import com.selberel.pma.entity.ResponseEntity;
import com.selberel.pma.R;

import java.util.List;

class ExerciseResultReceiver extends BroadcastReceiver
{
  final PractiseLookExercisesActivity activity;

  ExerciseResultReceiver(PractiseLookExercisesActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onReceive(Context context, Intent intent)
  {
    // Every branch below keys off this reply's agreement code, and codes not listed are ignored.
    ResponseEntity responseEntity = (ResponseEntity)intent.getSerializableExtra(AppState.getInstance().requestDataTag);
    // question list response
    if (responseEntity.getAgreement() == 10116)
    {
      this.activity.listBean = new Gson().fromJson(responseEntity.getEntity(), EquestionListBean.class);
      // A reply without a collect id marks the paper as not collected, so the next collect click
      // sends a collect request.
      this.activity.collectId = this.activity.listBean != null ? this.activity.listBean.getCollect_id() : null;
      if (this.activity.collectId == null)
        this.activity.commonHead.setTitleRightImage1(R.drawable.collect_img);
      else
        this.activity.commonHead.setTitleRightImage1(R.drawable.collect_yes);
      // Page 1 starts a fresh list, and later pages append after the questions already held.
      if (this.activity.curPage == 1)
        this.activity.questions.clear();
      List<EquestionBean> pageQuestions = this.activity.listBean != null ? this.activity.listBean.getEquestion_list() : null;
      if ((this.activity.listBean != null) && (pageQuestions != null))
      {
        // Numbering continues from the current count. With 10 questions held and 3 new ones, the
        // new ones are labelled 第11题 to 第13题.
        int i = this.activity.questions.size();
        for (int j = 0; j < pageQuestions.size(); j++)
        {
          EquestionBean question = pageQuestions.get(j);
          i++;
          question.setEques_type_name("第" + i + "题");
          // Unless an earlier attempt is being continued, stored answers are dropped so each
          // question starts unanswered.
          if (!this.activity.continueFlag)
            question.setMember_answer(null);
          this.activity.questions.add(question);
        }
        new Handler(this.activity.getMainLooper()).post(new ExerciseRefreshRunnable(this));
      }
      // Ends the pull-to-refresh spinner even when the reply carried no questions.
      this.activity.pullListView.onRefreshComplete();
    }
    // collect response
    else if (responseEntity.getAgreement() == 10040)
    {
      StatusReporter.getInstance().showToast(this.activity.getApplicationContext(), "收藏成功！");
      CollectBean collect = new Gson().fromJson(responseEntity.getEntity(), CollectBean.class);
      if ((collect != null) && (collect.getCollect_id() != null))
      {
        // Any type other than "T" is treated as a question collect. Only the first question whose
        // id matches gets the collect id, and then the list is redrawn.
        if (!collect.getCollect_type().equals("T"))
        {
          for (int m = 0; m < this.activity.questions.size(); m++)
          {
            EquestionBean question = this.activity.questions.get(m);
            if (question.getEques_id().equals(collect.getCollect_conid()))
            {
              question.setCollect_id(collect.getCollect_id());
              this.activity.adapter.notifyDataSetChanged();
              return;
            }
          }
          return;
        }
        // For type "T", storing the id on the paper lets the next paper collect click send a
        // cancel request.
        this.activity.listBean.setCollect_id(collect.getCollect_id());
        this.activity.collectId = collect.getCollect_id();
      }
    }
    // cancel collect response
    else if (responseEntity.getAgreement() == 10041)
    {
      StatusReporter.getInstance().showToast(this.activity.getApplicationContext(), "取消收藏成功");
    }
    // submit answers response
    else if (responseEntity.getAgreement() == 10016)
    {
      StatusReporter.getInstance().showToast(this.activity.getApplicationContext(), "试卷答案提交成功");
      EquestionListBean result = new Gson().fromJson(responseEntity.getEntity(), EquestionListBean.class);
      // Only a successful result goes on. The listBean then carries the result, the answered
      // questions and the study plan into the score screen before this activity closes.
      if (result.isSuccess())
      {
        this.activity.listBean.setTestBean(result.getTestBean());
        this.activity.listBean.setEquestion_list(this.activity.questions);
        this.activity.listBean.setStudy_plan_id(this.activity.studyPlanId);
        MyScoreActivity.start(this.activity, this.activity.listBean, this.activity.getIntent().getStringExtra("KEY_EPAPER_NAME"), this.activity.courseId);
        this.activity.finish();
      }
    }
  }
}
