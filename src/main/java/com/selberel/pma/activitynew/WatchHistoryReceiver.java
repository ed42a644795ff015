/*
 * Handles the two response broadcasts of the watch history screen, keyed by the agreement code in
 * the ResponseEntity extra. 10106 delivers the course list: an extra entry is put in front,
 * becomes the selected course, and triggers loadHistory for page 1. 10064 delivers a history page,
 * which is appended to the activity's histories after clearing them when it is page 1. Each
 * broadcast ends the pull-to-refresh state.
 */
package com.selberel.pma.activitynew;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.google.gson.Gson;
import com.selberel.pma.config.AppState;
import com.selberel.pma.config.ApiManager;
import com.selberel.pma.config.StatusReporter;
import com.selberel.pma.entity.CourseBean;
import com.selberel.pma.entity.PMAExamCourseListBean;
import com.selberel.pma.entity.ResponseEntity;
import com.selberel.pma.entity.WatchHistoryListBean;

//历史记录界面2个接口数据获取
class WatchHistoryReceiver extends BroadcastReceiver {
    final PMAHistoryActivity activity;

    @Override
    public void onReceive(Context context, Intent intent) {
        ResponseEntity responseEntity = (ResponseEntity)intent.getSerializableExtra(AppState.getInstance().requestDataTag);
        int agreement = responseEntity.getAgreement();
        ApiManager.getInstance();
        if(agreement == 10064) {
            WatchHistoryListBean historyListBean = new Gson().fromJson(responseEntity.getEntity(), WatchHistoryListBean.class);
            // Clearing only on page 1 lets a pull down replace the list, while later pages append
            // to it.
            if(historyListBean != null && historyListBean.getCur_page() == 1) {
                this.activity.histories.clear();
                this.activity.adapter.notifyDataSetChanged();
            }

            // A null body or a null list adds nothing and shows the last-page toast; curPage keeps
            // the number it was already advanced to.
            if(historyListBean == null || (historyListBean.getWatch_history_list() == null)) {
            	StatusReporter.getInstance().showToast(this.activity.getApplicationContext(), "已经是最后一页");
            }else {
                this.activity.histories.addAll(historyListBean.getWatch_history_list());
                // The title and adapter refresh are posted to the main looper through
                // UpdateHistoryTitleRunnable.
                new Handler(this.activity.getMainLooper()).post(new UpdateHistoryTitleRunnable(this, historyListBean));
            }
        }else {
            agreement = responseEntity.getAgreement();
            ApiManager.getInstance();
            if(agreement == 10106) {
                PMAExamCourseListBean pmaExamBean = new Gson().fromJson(responseEntity.getEntity(), PMAExamCourseListBean.class);
                if((pmaExamBean == null) || (pmaExamBean.getCourse_list() == null)) {

                } else {
                    this.activity.courses = pmaExamBean.getCourse_list();
                    CourseBean bean = new CourseBean();
                    bean.setCourse_id("");
                    bean.setCourse_name("");
                    // Inserting at index 0 makes this entry the first one, so it is selected in
                    // place of the first course returned by the server.
                    this.activity.courses.add(0, bean);
                    if(this.activity.courses.size() > 0) {
                        CourseBean first = this.activity.courses.get(0);
                        this.activity.courseId = first.getCourse_id();
                        this.activity.courseName = first.getCourse_name();
                        this.activity.titleName.setText(this.activity.courseName+"(0)");
                        this.activity.curPage = 1;
                        this.activity.loadHistory(this.activity.courseId, this.activity.curPage);
                    }
                }
            }
        }

        this.activity.listView.onRefreshComplete();
    }


	WatchHistoryReceiver(PMAHistoryActivity pMAHistoryActivity) {
		activity = pMAHistoryActivity;
	}
}
