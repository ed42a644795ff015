/*
 * Delete-button handler that sends a 10041 request carrying the collected video's collect id,
 * using the adapter's activity. VideoListReceiver removes the matching row when the reply arrives.
 */
package com.selberel.pma.activitynew;

import android.content.DialogInterface;

import com.selberel.pma.entity.CollectCourseBean;
import com.selberel.pma.tools.RequestTask;

class VideoDeleteConfirmListener implements DialogInterface.OnClickListener{
    final VideoDeleteClickListener parent;
    VideoDeleteConfirmListener(VideoDeleteClickListener parent){this.parent = parent;}
    public void onClick(DialogInterface dialog, int whichButton) {
        CollectCourseBean collectcourseBean = new CollectCourseBean();
        collectcourseBean.setCollect_id(parent.bean.getCollect_id());
        // The dialog is not dismissed here; only the request is sent.
        new RequestTask(parent.adapter.activity, 10041, collectcourseBean);
    }
}
