/*
 * Receives wrong-answer book responses for PMAErrorActivity. For agreement code 10034 it parses a
 * WrongBookListBean, clears the list on page 1, and appends any rows, posting the adapter refresh
 * through NotifyAdapterRunnable. Other codes are ignored.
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
import com.selberel.pma.entity.ResponseEntity;
import com.selberel.pma.entity.WrongBookListBean;

//错题本列表数据的广播接收
class WrongBookReceiver extends BroadcastReceiver {
    final PMAErrorActivity activity;

    @Override
    public void onReceive(final Context context, Intent intent) {
        ResponseEntity responseEntity = (ResponseEntity)intent.getSerializableExtra(AppState.getInstance().requestDataTag);
        int agreement = responseEntity.getAgreement();
        ApiManager.getInstance();
        if(agreement == 10034) {
            WrongBookListBean wrongBookBean = new Gson().fromJson(responseEntity.getEntity(), WrongBookListBean.class);
            // A pull down requests page 1, so clearing first replaces the old rows, while higher
            // pages append.
            if(wrongBookBean.getCur_page() == 1) {
                this.activity.wrongBooks.clear();
                this.activity.adapter.notifyDataSetChanged();
            }

            // A null or empty page adds nothing and shows a toast instead.
            if(wrongBookBean.getWrong_book_list() == null || wrongBookBean.getWrong_book_list().size() <= 0) {
            	StatusReporter.getInstance().showToast(this.activity.getApplicationContext(), "");
            }else {
                this.activity.wrongBooks.addAll(wrongBookBean.getWrong_book_list());
                new Handler(this.activity.getMainLooper()).post(new NotifyAdapterRunnable(this));
            }
        }

        // This runs for every code, so the pull-to-refresh indicator stops even for unrelated
        // responses.
        this.activity.contentList.onRefreshComplete();
    }


	WrongBookReceiver(PMAErrorActivity pMAErrorActivity) {
		activity = pMAErrorActivity;
	}
}
