/*
 * Confirm handler of the exam notice dialog. It closes the dialog and starts the exam through
 * MyExamPaperActivity.startExam with the paper's id, name and study plan id.
 */
package com.selberel.pma.activitynew;

import android.content.DialogInterface;

import com.selberel.pma.activity.mycourse.MyExamPaperActivity;
import com.selberel.pma.entity.EpaperBean;

class ExamStartConfirmListener implements DialogInterface.OnClickListener{
    final ExamItemClickListener parent;
    final EpaperBean bean;
    ExamStartConfirmListener(ExamItemClickListener parent, EpaperBean bean){this.parent = parent;this.bean = bean;}
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // A missing time limit is passed as "0", so startExam never gets null for the max time.
        String maxtime = bean.getEpaper_timelen() == null ? "0" : bean.getEpaper_timelen();
        MyExamPaperActivity.startExam(parent.activity, bean.getEpaper_id(), bean.getEpaper_name(), bean.getStudy_plan_id(),null,maxtime,false,null);
    }
}
