package com.selberel.pma.activitynew;

import android.view.View;

import com.selberel.pma.R;
import com.selberel.pma.config.AppState;
import com.selberel.pma.entity.CollectBean;
import com.selberel.pma.entity.EquestionBean;
import com.selberel.pma.tools.RequestTask;

/**
 * Toggles the collect state of one question (type "Q") from the icon on its row.
 */
class QuestionCollectListener
  implements View.OnClickListener
{
  final PractiseLookExercisesActivity.ExerciseAdapter adapter;
  final EquestionBean question;
  final PractiseLookExercisesActivity.ExerciseAdapter.ExerciseViewHolder holder;

  QuestionCollectListener(PractiseLookExercisesActivity.ExerciseAdapter paramExerciseAdapter, EquestionBean paramEquestionBean, PractiseLookExercisesActivity.ExerciseAdapter.ExerciseViewHolder paramExerciseViewHolder)
  {
    this.adapter = paramExerciseAdapter;
    this.question = paramEquestionBean;
    this.holder = paramExerciseViewHolder;
  }

  @Override
  public void onClick(View paramView)
  {
    // Only a null collect id sends a collect request. Any other value sends a cancel carrying that
    // id.
    if (this.question.getCollect_id() == null)
    {
      CollectBean localCollectBean2 = new CollectBean();
      localCollectBean2.setMember_id(AppState.getInstance().memberId);
      localCollectBean2.setCollect_type("Q");
      localCollectBean2.setCollect_conid(this.question.getEques_id());
      localCollectBean2.setCourse_id(this.adapter.activity.courseId);
      localCollectBean2.setStudy_plan_id(this.adapter.activity.studyPlanId);
      // collect request
      new RequestTask(this.adapter.activity, 10040, localCollectBean2);
      // The icon changes before the reply. The receiver writes the new collect id onto the
      // matching question when the 10040 reply arrives.
      this.holder.collectIcon.setImageResource(R.drawable.collect_yes);
      return;
    }
    CollectBean localCollectBean1 = new CollectBean();
    localCollectBean1.setCollect_id(this.question.getCollect_id());
    // cancel collect request
    new RequestTask(this.adapter.activity, 10041, localCollectBean1);
    this.question.setCollect_id(null);
    this.holder.collectIcon.setImageResource(R.drawable.collect_img);
  }
}
