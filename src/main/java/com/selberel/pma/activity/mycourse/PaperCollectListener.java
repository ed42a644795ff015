/*
 * Toggles collection of the whole paper from the header button, with activity.savedText holding
 * the paper's current collect id. With no id, it sends request 10040 carrying the paper, course,
 * plan, member and my-course ids; otherwise it sends request 10041 with the stored id. The header
 * icon switches immediately.
 */
package com.selberel.pma.activity.mycourse;

import android.view.View;

import com.selberel.pma.R;
import com.selberel.pma.config.AppState;
import com.selberel.pma.entity.CollectBean;
import com.selberel.pma.tools.RequestTask;

class PaperCollectListener implements View.OnClickListener {
    final MyPaperActivity1 activity;

    PaperCollectListener(MyPaperActivity1 a) {
        activity = a;
    }

    @Override
    public void onClick(View v) {
        if (activity.savedText == null) {
            CollectBean bean = new CollectBean();
            bean.setCollect_type("");
            bean.setCollect_conid(activity.epaperId);
            bean.setCourse_id(activity.courseId);
            bean.setStudy_plan_id(activity.studyPlanId);
            bean.setMember_id(AppState.getInstance().memberId);
            bean.setMycour_id(activity.getIntent().getStringExtra("KEY_MY_COURSE_ID"));
            new RequestTask(activity, 10040, bean);
            activity.headView.setTitleRightImage1(R.drawable.collect_yes);
        } else {
            CollectBean bean = new CollectBean();
            bean.setCollect_id(activity.savedText);
            new RequestTask(activity, 10041, bean);
            // Cleared locally at once; after an add, savedText is filled again only when a 10097
            // response reloads the paper.
            activity.savedText = null;
            activity.headView.setTitleRightImage1(R.drawable.collect_img);
        }
    }
}
