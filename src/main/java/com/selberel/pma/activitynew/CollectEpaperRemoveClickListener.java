/*
 * Handles the remove control on one row by asking the activity to confirm deleting that paper's
 * collection.
 */
package com.selberel.pma.activitynew;

import android.view.View;

import com.selberel.pma.entity.CollectEpaperBean;

/** 点击 移除 事件 */

class CollectEpaperRemoveClickListener implements View.OnClickListener {
    final CollectEpaperListActivity.CollectEpaperAdapter adapter;
    /**
     * The row's bean is captured at construction; only its collect id is passed on.
     */
    final CollectEpaperBean bean;

    CollectEpaperRemoveClickListener(CollectEpaperListActivity.CollectEpaperAdapter adapter, CollectEpaperBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        // 移除收藏
        adapter.activity.confirmDelete(bean.getCollect_id());
    }
}
