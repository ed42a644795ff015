package com.selberel.pma.activitynew;

import android.view.View;

import com.selberel.pma.R;
import com.selberel.pma.config.AppState;
import com.selberel.pma.entity.CollectBean;
import com.selberel.pma.tools.RequestTask;

/**
 * Toggles the collect state of the whole paper (type "T") from the header icon.
 */
class ExerciseCollectListener
  implements View.OnClickListener
{
  final PractiseLookExercisesActivity activity;

  ExerciseCollectListener(PractiseLookExercisesActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(View view)
  {
    // collectId holds the paper's collect id. Null means the paper is not collected, so a collect
    // request is sent.
    if (this.activity.collectId == null)
    {
      CollectBean collect = new CollectBean();
      collect.setCollect_type("T");
      collect.setCollect_conid(this.activity.epaperId);
      collect.setCourse_id(this.activity.courseId);
      collect.setStudy_plan_id(this.activity.studyPlanId);
      collect.setMember_id(AppState.getInstance().memberId);
      collect.setMycour_id(this.activity.getIntent().getStringExtra("KEY_MY_COURSE_ID"));
      // collect request
      new RequestTask(this.activity, 10040, collect);
      // The icon flips before the server replies. The receiver stores the returned id on listBean.
      this.activity.commonHead.setTitleRightImage1(R.drawable.collect_yes);
      return;
    }
    CollectBean collect = new CollectBean();
    collect.setCollect_id(this.activity.collectId);
    // cancel collect request
    new RequestTask(this.activity, 10041, collect);
    // Clearing collectId makes the next click send a collect request again.
    this.activity.collectId = null;
    this.activity.commonHead.setTitleRightImage1(R.drawable.collect_img);
  }
}
