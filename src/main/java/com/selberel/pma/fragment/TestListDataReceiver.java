/*
 * Takes the getExamUnitAndExam reply for TestListActivity and parses it as an
 * EpaperPractiseListBean. It rebuilds the activity's unit list and its map from kpoint_main_id to
 * papers, then hands both to the adapter. The progress dialog is dismissed for every broadcast,
 * and other codes are ignored.
 */
package com.selberel.pma.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.google.gson.Gson;
import com.selberel.pma.config.ApiManager;
import com.selberel.pma.config.AppState;
import com.selberel.pma.entity.EpaperPractiseListBean;
import com.selberel.pma.entity.ResponseEntity;
import com.selberel.pma.view.ProgressHelper;

class TestListDataReceiver extends BroadcastReceiver {
    final TestListActivity activity;

    TestListDataReceiver(TestListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        ProgressHelper.dismissProgress();
        ResponseEntity entity = (ResponseEntity) intent.getSerializableExtra(AppState.getInstance().requestDataTag);
        if (entity.getAgreement() == ApiManager.getInstance().getExamUnitAndExam) {
            EpaperPractiseListBean list = new Gson().fromJson(entity.getEntity(), EpaperPractiseListBean.class);
            // The pull spinner stops before the body is checked, so a reply without data still
            // ends the refresh.
            if (this.activity.listView.isRefreshing()) {
                this.activity.listView.onRefreshComplete();
            }
            // A null body or a null epaper_list keeps the previous data.
            if (list != null && list.getEpaper_list() != null) {
                this.activity.epaperLists = list.getEpaper_list();
                // The map is cleared before it is refilled, so units missing from the new reply
                // leave no entries behind, and a repeated kpoint_main_id keeps the later unit's
                // papers.
                this.activity.epapersByKpoint.clear();
                if (this.activity.epaperLists != null) {
                    for (int i = 0; i < this.activity.epaperLists.size(); i++) {
                        String kid = this.activity.epaperLists.get(i).getKpoint_main_id();
                        this.activity.epapersByKpoint.put(kid, this.activity.epaperLists.get(i).getEpaper_list());
                    }
                }
                this.activity.adapter.setData(this.activity.epaperLists, this.activity.epapersByKpoint);
            }
        }
    }
}
