/*
 * Dialog button that saves the paper's answers as a draft. It sends the given list bean as request
 * 10096 and shows a progress dialog; PaperResponseReceiver2 toasts and closes the screen when the
 * 10096 response returns.
 */
package com.selberel.pma.activity.mycourse;

import android.content.DialogInterface;

import com.selberel.pma.entity.EquestionListBean;
import com.selberel.pma.tools.RequestTask;
import com.selberel.pma.view.ProgressHelper;

class SaveDraftDialogListener implements DialogInterface.OnClickListener {
    final EquestionListBean paper;
    final MyPaperActivity1 activity;

    SaveDraftDialogListener(MyPaperActivity1 a, EquestionListBean l) {
        activity = a;
        paper = l;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        //暂存答案
        new RequestTask(activity
                , 10096
                , paper);
        ProgressHelper.showProgress("", activity);
    }
}
