/*
 * Toggles the collect state of one question row. With no collect id it sends a question collect
 * request, otherwise a cancel request for the stored id. In both cases it swaps the row's icon at
 * once, without waiting for the reply.
 */
package com.selberel.pma.activitynew;

import android.view.View;

import com.selberel.pma.R;
import com.selberel.pma.config.AppState;
import com.selberel.pma.entity.CollectBean;
import com.selberel.pma.entity.EquestionBean;
import com.selberel.pma.tools.RequestTask;

class QuestionCollectListener
  implements View.OnClickListener
{
  final PractiseLookExercisesActivity.ExerciseAdapter adapter;
  final EquestionBean question;
  final PractiseLookExercisesActivity.ExerciseAdapter.ExerciseViewHolder holder;

  QuestionCollectListener(PractiseLookExercisesActivity.ExerciseAdapter adapter, EquestionBean question, PractiseLookExercisesActivity.ExerciseAdapter.ExerciseViewHolder holder)
  {
    this.adapter = adapter;
    this.question = question;
    this.holder = holder;
  }

  @Override
  public void onClick(View view)
  {
    // The question's collect id is set only when the collect reply reaches the result receiver. A
    // second click before then therefore sends another collect request.
    if (this.question.getCollect_id() == null)
    {
      CollectBean collect = new CollectBean();
      collect.setMember_id(AppState.getInstance().memberId);
      collect.setCollect_type("Q");
      collect.setCollect_conid(this.question.getEques_id());
      collect.setCourse_id(this.adapter.activity.courseId);
      collect.setStudy_plan_id(this.adapter.activity.studyPlanId);
      // collect request
      new RequestTask(this.adapter.activity, 10040, collect);
      this.holder.collectIcon.setImageResource(R.drawable.collect_yes);
      return;
    }
    CollectBean collect = new CollectBean();
    collect.setCollect_id(this.question.getCollect_id());
    // cancel collect request
    new RequestTask(this.adapter.activity, 10041, collect);
    // Clearing the id locally makes the next click send a collect request again.
    this.question.setCollect_id(null);
    this.holder.collectIcon.setImageResource(R.drawable.collect_img);
  }
}
