/*
 * Toggles whether one exam question is collected, from the collect icon on its row. A question
 * with no collect id sends request code 10040 with a CollectBean naming the member, the question,
 * the course and the study plan. A question that has an id sends code 10041 with that id. Either
 * way the icon changes and a progress dialog appears straight away, before any response arrives.
 */
package com.selberel.pma.activity.mycourse;

import android.view.View;

import com.selberel.pma.R;
import com.selberel.pma.config.AppState;
import com.selberel.pma.entity.CollectBean;
import com.selberel.pma.entity.EquestionBean;
import com.selberel.pma.tools.RequestTask;
import com.selberel.pma.view.ProgressHelper;

class CollectClickListener implements View.OnClickListener {
    final MyExamPaperActivity.ExerciseAdapter adapter;
    final EquestionBean bean;
    final MyExamPaperActivity.ExerciseViewHolder holder;

    CollectClickListener(MyExamPaperActivity.ExerciseAdapter adapter, EquestionBean bean, MyExamPaperActivity.ExerciseViewHolder holder) {
        this.adapter = adapter;
        this.bean = bean;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        // A null collect id means the question is not collected yet; ResponseReceiver sets the id
        // later, when a 10040 response carries a collect_conid equal to this question's id.
        if (bean.getCollect_id() == null) {
            CollectBean collectBean = new CollectBean();
            collectBean.setMember_id(AppState.getInstance().memberId);
            collectBean.setCollect_type("Q");
            collectBean.setCollect_conid(bean.getEques_id());
            collectBean.setCourse_id(adapter.activity.courseId);
            collectBean.setStudy_plan_id(adapter.activity.studyPlanId);
            new RequestTask(adapter.activity, 10040, collectBean);
            holder.collectIcon.setImageResource(R.drawable.collect_yes);
            ProgressHelper.showProgress("正在添加收藏中。。。", adapter.activity);

        } else {
            CollectBean collectBean = new CollectBean();
            collectBean.setCollect_id( bean.getCollect_id());
            new RequestTask(adapter.activity, 10041, collectBean);
            bean.setCollect_id(null);
            holder.collectIcon.setImageResource(R.drawable.collect_img);
            ProgressHelper.showProgress("正在取消收藏中。。。", adapter.activity);

        }
    }
}
