/*
 * Runs when the user confirms a delete in the dialog: it sends a request with agreement 10041
 * carrying the collect id; CollectEpaperReceiver then removes the matching paper from the list.
 */
package com.selberel.pma.activitynew;

import android.content.DialogInterface;

import com.selberel.pma.entity.CollectCourseBean;
import com.selberel.pma.tools.RequestTask;

/** 确认删除 */
class CollectEpaperDeleteConfirmListener implements DialogInterface.OnClickListener {
    final CollectEpaperListActivity activity;
    final String collectId;

    CollectEpaperDeleteConfirmListener(CollectEpaperListActivity activity, String collectId) {
        this.activity = activity;
        this.collectId = collectId;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Only the collect id is set on the request bean; the pressed dialog button is not
        // checked.
        CollectCourseBean collect = new CollectCourseBean();
        collect.setCollect_id(collectId);
        // 删除收藏请求
        new RequestTask(activity, 10041, collect);
    }
}
