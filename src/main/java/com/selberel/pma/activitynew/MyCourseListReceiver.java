/*
 * Handles responses for CollectMyCourseListActivity. A 10037 reply is parsed with Gson and
 * appended to activity.courses, after clearing the list when on page 1, and the adapter refresh is
 * posted to the main looper. A 10041 reply resets to page 1 and requests the list again, so a
 * deleted course disappears once that reload arrives. Every broadcast completes the
 * pull-to-refresh.
 */
package com.selberel.pma.activitynew;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.google.gson.Gson;
import com.selberel.pma.config.AppState;
import com.selberel.pma.config.StatusReporter;
import com.selberel.pma.entity.MyCourseBean;
import com.selberel.pma.entity.ResponseEntity;
import com.selberel.pma.tools.RequestTask;

class MyCourseListReceiver extends BroadcastReceiver {
    final CollectMyCourseListActivity activity;
    MyCourseListReceiver(CollectMyCourseListActivity activity){this.activity=activity;}
    @Override
    public void onReceive(Context context, Intent intent) {
        ResponseEntity responseEntity =(ResponseEntity) intent.getSerializableExtra(AppState.getInstance().requestDataTag);
        if(responseEntity.getAgreement()== 10037){//收藏课程列表
            MyCourseBean bean=new Gson().fromJson(responseEntity.getEntity(),MyCourseBean.class);
            // Clearing only on page 1 lets later pages append, e.g. page 2 rows are added after
            // page 1 rows.
            if(activity.curPage==1)activity.courses.clear();
            if(bean != null && bean.getPma_course_list()!=null){
                activity.courses.addAll(bean.getPma_course_list());
                android.os.Handler handler=new android.os.Handler(activity.getMainLooper());
                handler.post(new MyCourseRefreshRunnable(MyCourseListReceiver.this));
            }else{//已经是最后一页
                // On an empty first page the adapter is still refreshed, so the just-cleared rows
                // vanish. On later pages only the toast appears.
                if(activity.curPage==1)new Handler(activity.getMainLooper()).post(new MyCourseRefreshRunnable(MyCourseListReceiver.this));
                StatusReporter.getInstance().showToast(activity.getApplicationContext(), "已经是最后一页");
            }
        }else if(responseEntity.getAgreement()== 10041){//删除课程
            // The page is reset first so that the reload and the following 10037 reply both treat
            // this as page 1.
            activity.curPage=1;
            MyCourseBean bean = new MyCourseBean();
            bean.setMember_id(AppState.getInstance().memberId);
            bean.setCur_page(activity.curPage);
            new RequestTask(activity,10037,bean);
        }
        activity.refreshListView.onRefreshComplete();
    }
}
