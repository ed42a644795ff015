/*
 * Toggles a question's collect state from a list row of MyPaperActivity. With no collect id, it
 * builds a CollectBean from the member id, the question id and the activity's course and plan ids,
 * then sends request 10040. Otherwise it sends request 10041 carrying the existing id. The row
 * icon is switched and a progress dialog is shown at once, before any response arrives.
 */
package com.selberel.pma.activity.mycourse;

import android.view.View;

import com.selberel.pma.R;
import com.selberel.pma.config.AppState;
import com.selberel.pma.entity.CollectBean;
import com.selberel.pma.entity.EquestionBean;
import com.selberel.pma.tools.RequestTask;
import com.selberel.pma.view.ProgressHelper;

class CollectToggleListener implements View.OnClickListener {
    final MyPaperActivity.QuestionAdapter adapter;
    final EquestionBean question;
    final MyPaperActivity.QuestionAdapter.ViewHolder holder;

    CollectToggleListener(MyPaperActivity.QuestionAdapter a, EquestionBean q, MyPaperActivity.QuestionAdapter.ViewHolder v) {
        adapter = a;
        question = q;
        holder = v;
    }

    @Override
    public void onClick(View v) {
        if (question.getCollect_id() == null) {
            CollectBean bean = new CollectBean();
            bean.setMember_id(AppState.getInstance().memberId);
            bean.setCollect_type("");
            bean.setCollect_conid(question.getEques_id());
            bean.setCourse_id(adapter.activity.courseId);
            bean.setStudy_plan_id(adapter.activity.studyPlanId);
            new RequestTask(adapter.activity, 10040, bean);
            holder.collectIcon.setImageResource(R.drawable.collect_yes);
            ProgressHelper.showProgress("正在添加收藏中。。。", adapter.activity);
        } else {
            CollectBean bean = new CollectBean();
            bean.setCollect_id(question.getCollect_id());
            new RequestTask(adapter.activity, 10041, bean);
            // The id is cleared locally straight away, so a second tap takes the add branch
            // instead of repeating the removal.
            question.setCollect_id(null);
            holder.collectIcon.setImageResource(R.drawable.collect_img);
            ProgressHelper.showProgress("正在取消收藏中。。。", adapter.activity);
        }
    }
}
