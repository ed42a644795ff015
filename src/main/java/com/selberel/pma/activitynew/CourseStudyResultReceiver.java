/*
 * Handles response broadcasts for the course study screen. Each intent carries a serialized
 * ResponseEntity under the tag held by AppState, and its agreement code picks the branch. 10108
 * parses a course detail and fills the study list; 10040 parses a collect result. Any other code
 * is ignored, and the progress dialog is dismissed only in these two branches.
 */
package com.selberel.pma.activitynew;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.google.gson.Gson;
import com.selberel.pma.R;
import com.selberel.pma.config.AppState;
import com.selberel.pma.config.ApiManager;
import com.selberel.pma.entity.CollectBean;
import com.selberel.pma.entity.CourseDetailBean;
import com.selberel.pma.entity.CourseStudyBean;
import com.selberel.pma.entity.ResponseEntity;
import com.selberel.pma.view.ProgressHelper;

//课程学习列表与收藏结果的广播接收
class CourseStudyResultReceiver extends BroadcastReceiver {
    final PMACourseStudyActivity activity;

    @Override
    public void onReceive(final Context context, final Intent intent) {
        ResponseEntity responseEntity = (ResponseEntity)intent.getSerializableExtra(AppState.getInstance().requestDataTag);
        int agreement = responseEntity.getAgreement();
        ApiManager.getInstance();
        if(agreement == 10108) {
            CourseDetailBean courseDetailBean = new Gson().fromJson(responseEntity.getEntity(), CourseDetailBean.class);
            // The second argument tells populateList whether the activity already holds a content
            // address.
            this.activity.populateList(courseDetailBean.getStudy_list(), this.activity.contentAddr != null);
            ProgressHelper.dismissProgress();
        } else {
            agreement = responseEntity.getAgreement();
            ApiManager.getInstance();
            if(agreement == 10040) {
                ProgressHelper.dismissProgress();
                CollectBean oBean = new Gson().fromJson(responseEntity.getEntity(), CollectBean.class);
                // The two branches touch different state: the first stamps a collect id onto one
                // study item and clears the store text, while the second marks the whole course
                // collected and updates the header icon.
                if(!oBean.getCollect_type().equals("")) {
                    Toast.makeText(this.activity.getApplicationContext(), "视频收藏成功！", Toast.LENGTH_SHORT).show();
                    for(int i = 0; i < this.activity.displayList.size(); i++) {
                        CourseStudyBean studyBean = this.activity.displayList.get(i);
                        // Only level 3 items are compared with the collected content id. The loop
                        // stops at the first match, so later items with the same id keep their
                        // collect id unchanged.
                        if(studyBean.getLevel() == 3) {
                            if(studyBean.getCourstudy_id().equals(oBean.getCollect_conid())) {
                                studyBean.setCollect_id(oBean.getCollect_id());
                                break;
                            }
                        }
                    }
                    this.activity.storeText.setText("");
                } else {
                    this.activity.head.setTitleRightImage1(R.drawable.collect_yes);
                    this.activity.head.setClickable(false);
                    Toast.makeText(this.activity, "该课程收藏成功", Toast.LENGTH_LONG).show();
                    // Once collected is true, CollectClickListener answers further taps with a
                    // toast instead of opening the dialog.
                    this.activity.collected = true;
                    this.activity.updateCollectIcon();
                }
            }
        }
    }


	CourseStudyResultReceiver(PMACourseStudyActivity pMACourseStudyActivity) {
		activity = pMACourseStudyActivity;
	}
}
