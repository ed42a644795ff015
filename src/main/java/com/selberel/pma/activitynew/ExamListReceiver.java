/*
 * Receives the broadcast carrying a ResponseEntity for ExamListActivity. For code 10117 it parses
 * the entity JSON with Gson into a PractiseListBean. If that bean has papers, they replace the
 * activity's exam list and are handed to the adapter; otherwise a toast reports that there are no
 * exam papers. Every broadcast ends by notifying the adapter and completing the list's refresh.
 */
package com.selberel.pma.activitynew;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.google.gson.Gson;
import com.selberel.pma.config.AppState;
import com.selberel.pma.entity.PractiseListBean;
import com.selberel.pma.entity.ResponseEntity;

class ExamListReceiver extends BroadcastReceiver{
    final ExamListActivity activity;
    ExamListReceiver(ExamListActivity activity){this.activity=activity;}
    @Override
    public void onReceive(Context context, Intent intent) {
        ResponseEntity responseEntity =(ResponseEntity)intent.getSerializableExtra(AppState.getInstance().requestDataTag);
        if(responseEntity.getAgreement()== 10117){
            // The current list is cleared before parsing, so a null or empty reply leaves the
            // activity's list empty.
            activity.examList.clear();
            PractiseListBean listBean=new Gson().fromJson(responseEntity.getEntity(),PractiseListBean.class);
            if(listBean != null && listBean.getEpaper_list()!=null && listBean.getEpaper_list().size()>0){
                activity.examList =listBean.getEpaper_list();
                activity.adapter.setExamList(activity.examList);
                // isFirstLoad is set only when papers arrived.
                activity.isFirstLoad=true;
            }else {
                Toast.makeText(activity, "暂无考试试卷", Toast.LENGTH_LONG).show();
            }
        }
        // These two calls run for every code, not only 10117, so the list's refresh state is
        // always completed.
        activity.adapter.notifyDataSetChanged();
        activity.listView.onRefreshComplete();
    }
}
