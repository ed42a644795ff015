/*
 * Dialog button handler that sends its EquestionListBean with request code 10096 and shows a
 * progress dialog; ResponseReceiver's 10096 branch then shows a toast and finishes the activity.
 */
package com.selberel.pma.activity.mycourse;

import android.content.DialogInterface;

import com.selberel.pma.entity.EquestionListBean;
import com.selberel.pma.tools.RequestTask;
import com.selberel.pma.view.ProgressHelper;

class SaveDraftListener implements DialogInterface.OnClickListener {
    final MyExamPaperActivity activity;
    final EquestionListBean bean;

    SaveDraftListener(MyExamPaperActivity activity, EquestionListBean bean) {
        this.activity = activity;
        this.bean = bean;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        new RequestTask(activity, 10096, bean);
        ProgressHelper.showProgress(" 暂存试卷答案。。。", activity);
    }
}
