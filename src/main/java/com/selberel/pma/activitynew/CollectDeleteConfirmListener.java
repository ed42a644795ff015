/*
 * Positive-button handler for deleting a collected course. It wraps the collect id in a
 * CollectCourseBean and sends a request with code 10041 using the adapter's activity.
 * MyCourseListReceiver handles 10041 replies.
 */
package com.selberel.pma.activitynew;

import android.content.DialogInterface;

import com.selberel.pma.entity.CollectCourseBean;
import com.selberel.pma.tools.RequestTask;

class CollectDeleteConfirmListener implements DialogInterface.OnClickListener{
    private final CollectMyCourseListActivity.CourseAdapter adapter;
    private final String collectId;
    CollectDeleteConfirmListener(CollectMyCourseListActivity.CourseAdapter adapter,String collectId){this.adapter=adapter;this.collectId=collectId;}
    public void onClick(DialogInterface dialog, int whichButton) {
        CollectCourseBean collectcourseBean = new CollectCourseBean();
        collectcourseBean.setCollect_id(collectId);
        // Only the collect id is set on the request bean, and the dialog is not dismissed here.
        new RequestTask(adapter.activity, 10041,collectcourseBean);
    }
}
