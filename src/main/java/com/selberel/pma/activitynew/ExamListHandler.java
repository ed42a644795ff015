/*
 * Re-requests the exam list on the thread of the looper the handler was created on, when code 1
 * arrives.
 */
package com.selberel.pma.activitynew;

import android.os.Handler;
import android.os.Message;

/**
 * 下拉刷新的响应处理器：消息 1 来自 ExamListLoadRunnable，重新请求考试试卷列表。
 */
class ExamListHandler extends Handler {
    final ExamListActivity activity;

    ExamListHandler(ExamListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 1:
                activity.requestExamList();
                break;
            // Any other code is dropped without effect.
            default:
                break;
        }
    }
}
