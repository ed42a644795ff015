/*
 * Handles a tap on an exam in ExamListActivity. It looks up the EpaperBean and builds a
 * CustomDialog stating the single-submission rule, the allowed time window and the minute limit.
 * Confirm is wired to ExamStartConfirmListener and cancel to ExamCancelListener.
 */
package com.selberel.pma.activitynew;

import android.view.View;
import android.widget.AdapterView;

import com.selberel.pma.entity.EpaperBean;

class ExamItemClickListener implements AdapterView.OnItemClickListener{
    final ExamListActivity activity;
    ExamItemClickListener(ExamListActivity activity){this.activity = activity;}
    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        // The row id, not the position, is used as the index into examList, so the adapter's item
        // ids must equal list indexes.
        EpaperBean bean=activity.examList.get((int)id);
        CustomDialog.Builder builder = new CustomDialog.Builder(activity);
        builder.setMessage("本次考试只能提交一次，在 "+ bean.getEpaper_start_time() + "~"+bean.getEpaper_end_time()
                +"之间可以进入考试，未提交试卷之前退出考试，已答题目将自动保存用户答案！答题时间超过"+bean.getEpaper_timelen()+"分钟系统将自动提交试卷！已经做完试卷的同学可以手动提交试卷！");
        builder.setTitle("提示");
        builder.setPositiveButton("确定", new ExamStartConfirmListener(this, bean));
        builder.setNegativeButton("取消", new ExamCancelListener(this));
        // The builder creates a fresh dialog on every tap.
        builder.create().show();
    }
}
